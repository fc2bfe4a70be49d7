/*
 * Stores a Uri, a click callback, a float and an i_2 for AvatarComposables.editableAvatar, and
 * replays the call on each invoke with the Composer from the first argument. The flags come from
 * the constant 1. The constructor's trailing int is not stored, and no default mask is sent.
 */
package io.book.marketplace.ui.uikit;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs editableAvatar with the captured arguments. */
public final class UriActionContent implements Function2 {
    public final Function0 $onActionClick;
    public final i_2 $selectedAvatar;
    public final float $title;
    public final Uri $uri;

    public UriActionContent(Uri $uri, Function0 $onActionClick, float $title, i_2 $selectedAvatar, int $$changed) {
        this.$uri = $uri;
        this.$onActionClick = $onActionClick;
        this.$title = $title;
        this.$selectedAvatar = $selectedAvatar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = recompose.ChangedFlags.updateChangedFlags(1);
        // Arguments follow constructor order: the Uri, the Function0, the float, then the i_2.
        AvatarComposables.editableAvatar($uri, $onActionClick, $title, $selectedAvatar, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
