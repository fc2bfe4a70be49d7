/*
 * Captures a float, a long, a Modifier and a mask so that invoke(Composer, Integer) can repeat
 * BookCardKt.SubtitleText, in that order, with the Composer it receives.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedColorUpdate implements Function2 {
    public final long $modifier;
    public final Modifier $content;
    public final int $$changed;
    public final float $size;

    public SizedColorUpdate(float f, long j, Modifier modifier, int i) {
        this.$size = f;
        this.$modifier = j;
        this.$content = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is checked for null by getClass() but never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only bit 0 is forced on, so a stored 10 reaches ChangedFlags as 11.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        long j = this.$modifier;
        Modifier modifier = this.$content;
        BookCardKt.SubtitleText(this.$size, j, modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
