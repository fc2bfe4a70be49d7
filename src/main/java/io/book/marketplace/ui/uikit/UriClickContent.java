package io.book.marketplace.ui.uikit;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs NetworkImage with the captured arguments. */
public final class UriClickContent implements Function2 {
    public final Uri $uri;
    public final Modifier $modifier;
    public final Function0 $onError;
    public final int $$changed;
    public final int $$default;

    /**
     * No argument is checked for null here; each is stored exactly as given.
     */
    public UriClickContent(Uri $uri, Modifier $modifier, Function0 $onError, int $$changed, int $$default) {
        this.$uri = $uri;
        this.$modifier = $modifier;
        this.$onError = $onError;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The default mask lets NetworkImage substitute defaults for the arguments the caller left
        // out, in the same way on each restart.
        AvatarComposables.INSTANCE.NetworkImage($uri, $modifier, this.$onError, composer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
