/*
 * Captures a painter.b_2 value, a long, a String, a Modifier and a mask so that invoke(Composer,
 * Integer) can repeat BookComponents.IconWithLabel with them in constructor order, returning
 * Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PainterContentUpdate implements Function2 {
    public final long $description;
    public final Modifier $modifier;
    public final int $$changed;
    public final String $onClick;
    public final androidx.compose.ui.graphics.painter.b_2 $tint;

    public PainterContentUpdate(androidx.compose.ui.graphics.painter.b_2 painter, long j, String str, Modifier modifier, int i) {
        this.$tint = painter;
        this.$description = j;
        this.$onClick = str;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument or a null second argument throws at this cast or at the
        // getClass() call after it.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 makes a stored 0 arrive at ChangedFlags as 1.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        String str = this.$onClick;
        Modifier modifier = this.$modifier;
        BookComponents.IconWithLabel(this.$tint, this.$description, str, modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
