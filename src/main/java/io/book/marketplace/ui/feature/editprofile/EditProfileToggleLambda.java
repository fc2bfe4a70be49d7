/*
 * Holds the arguments for EditProfileKtKt.ProfileScreenContent. On invoke it calls that function
 * with the composer passed in and the stored state, checked flag and callback.
 */
package io.book.marketplace.ui.feature.editprofile;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditProfileToggleLambda implements Function2 {
    public final EditProfileState editProfileState;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final int changed;

    public EditProfileToggleLambda(EditProfileState editProfileState, boolean checked, Function1 onCheckedChange, int changed) {
        this.editProfileState = editProfileState;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        EditProfileKtKt.ProfileScreenContent(editProfileState, checked, onCheckedChange, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
