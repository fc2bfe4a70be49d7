/*
 * Stores two booleans and two callbacks and replays them into LiftingTopBar each time it is
 * invoked with a Composer.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    /**
     * These are primitive booleans, so unlike boxed flags they can never be null.
     */
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function1 onChange;
    public final Function0 onConfirm;

    public ToggleContent(boolean isEnabled, boolean isVisible, Function0 onConfirm, Function1 onChange, int flags) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Passes isEnabled, isVisible, onConfirm and onChange in constructor order. The changed
        // value comes from the literal 1, not from the changed argument.
        BookDetailsScreenKt.LiftingTopBar(this.isEnabled, this.isVisible, this.onConfirm, this.onChange, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
