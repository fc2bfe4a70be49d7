/*
 * Captures a String, a Modifier and a mask so that invoke(Composer, Integer) can repeat
 * LabelsKtKt.LabelChip with them. LabelChip receives just the one computed mask after the
 * Composer.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContentUpdate implements Function2 {
    public final Modifier $content;
    public final int $$changed;
    public final String $label;

    public LabelContentUpdate(String str, Modifier modifier, int i) {
        this.$label = str;
        this.$content = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored mask before ChangedFlags sees it, so 2 becomes 3.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        LabelsKtKt.LabelChip(this.$label, this.$content, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
