/*
 * Captures an int, a Modifier and two masks so that invoke(Composer, Integer) can repeat
 * LabelsKtKt.CountBadge and return Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentUpdate implements Function2 {
    public final Modifier $content;
    public final int $$changed;
    public final int $$default;
    public final int $iconRes;

    /**
     * The Modifier comes last here, although it is the second argument to CountBadge; the three
     * ints fill $iconRes, $$changed and $$default in turn.
     */
    public IconContentUpdate(int i, int i2, int i3, Modifier modifier) {
        this.$iconRes = i;
        this.$content = modifier;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With bit 0 forced on, a stored mask of 8 reaches ChangedFlags as 9, and 9 would stay 9.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$content;
        int i = this.$$default;
        // CountBadge takes the modifier and the composer before both masks.
        LabelsKtKt.CountBadge(this.$iconRes, modifier, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
