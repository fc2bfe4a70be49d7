/*
 * Stores two booleans, a click callback, a modifier and a flag word, and on invoke passes them to
 * MyProfileScreenKt.ProfileActions with the given Composer, returning Unit.
 */
package io.book.marketplace.ui.feature.myprofile;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyProfileToggleContent implements Function2 {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function1 onClick;
    public final androidx.compose.ui.i_2.a_2 modifier;
    public final int changed;

    public MyProfileToggleContent(boolean isEnabled, boolean isVisible, Function1 onClick, androidx.compose.ui.i_2.a_2 modifier, int changed) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer for the cast and getClass call, and its
        // value is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the stored flags is set first, so 0 becomes 1 and 4 becomes 5, before the
        // result goes through updateChangedFlags.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        Function1 callback = this.onClick;
        androidx.compose.ui.i_2.a_2 modifier = this.modifier;
        // isEnabled and isVisible are both booleans, so a swap here would compile. Their order
        // must match ProfileActions's parameters.
        MyProfileScreenKt.ProfileActions(this.isEnabled, this.isVisible, callback, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
