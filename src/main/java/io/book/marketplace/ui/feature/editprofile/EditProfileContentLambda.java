/*
 * Wraps a call to EditProfileKtKt.SectionLabel in a Function2 whose invoke replays that call with
 * the captured resource id, modifier, changed mask and defaults, plus the composer it is given.
 */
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
    private final int changed;

    public EditProfileContentLambda(int resId, int changed, int defaults, Modifier modifier) {
        this.resId = resId;
        this.changed = changed;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Passes the captured changed mask with the force bit set.
        EditProfileKtKt.SectionLabel(resId, modifier, (Composer) composerArg, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
