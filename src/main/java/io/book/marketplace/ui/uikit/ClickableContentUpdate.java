/*
 * Captures a Function0, a long and two int masks so that invoke(Composer, Integer) can repeat one
 * BookComponents.IconActionButton call with them, returning Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContentUpdate implements Function2 {
    public final Function0 $color;
    public final long $onClick;
    public final int $$changed;
    public final int $$default;

    public ClickableContentUpdate(Function0 function0, long j, int i, int i2) {
        this.$color = function0;
        this.$onClick = j;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // This cast and the getClass() call next make a wrong-typed first argument or a null
        // second argument throw before IconActionButton runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 turns a stored mask of 4 into 5 before it goes to ChangedFlags.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        long j = this.$onClick;
        int i = this.$$default;
        BookComponents.IconActionButton(this.$color, j, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
