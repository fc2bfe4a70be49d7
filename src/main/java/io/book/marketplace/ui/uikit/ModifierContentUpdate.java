/*
 * Captures a Modifier and two masks so that invoke(Composer, Integer) can repeat
 * LevelCardKtKt.ThemedSurface with the Composer it is given, returning Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentUpdate implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ModifierContentUpdate(Modifier modifier, int i, int i2) {
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This cast and the getClass() call that follows throw on a non-Composer first argument or
        // a null second one; the Integer's value is not read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        // ThemedSurface takes the modifier and the composer before the flags and $$default.
        LevelCardKtKt.ThemedSurface(modifier, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
