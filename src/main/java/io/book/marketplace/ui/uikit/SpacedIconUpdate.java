/*
 * Captures a long, a Modifier and a default mask so that invoke(Composer, Integer) can repeat
 * BookComponents.INSTANCE.TintedIcon and return Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedIconUpdate implements Function2 {
    public final Modifier $modifier;
    public final long $content;
    public final int $$default;

    public SpacedIconUpdate(long j, Modifier modifier, int i, int i2) {
        this.$content = j;
        this.$modifier = modifier;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This throws on a non-Composer first argument; the Integer is only null-checked.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask given to ChangedFlags is the literal 1, not stored state, while $$default is
        // passed through as the last argument.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(1);
        Modifier modifier = this.$modifier;
        int i = this.$$default;
        BookComponents.INSTANCE.TintedIcon(this.$content, modifier, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
