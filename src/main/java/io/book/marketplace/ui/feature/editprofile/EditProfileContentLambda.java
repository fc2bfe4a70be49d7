package io.book.marketplace.ui.feature.editprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileContentLambda implements Function2 {
    public final Modifier modifier;
    public final int defaults;
    public final int resId;

    public EditProfileContentLambda(int resId, int changed, int defaults, Modifier modifier) {
        this.resId = resId;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    /**
     * Restart callback that re-runs SectionLabel with the captured resource id, defaults and
     * modifier.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Passes a fixed mask of 7 (low three bits set) rather than a captured one.
        EditProfileKtKt.SectionLabel(resId, modifier, (Composer) composerArg, ChangedFlags.updateChangedFlags(7), defaults);
        return Unit.INSTANCE;
    }
}
