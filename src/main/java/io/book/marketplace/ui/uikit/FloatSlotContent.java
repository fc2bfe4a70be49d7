/*
 * Captures the arguments of AppBarKt.AppBarWithActions, along with the caller's changed bits and
 * default mask, so they can be replayed. Each invoke casts its first argument to Composer, derives
 * the flags from the stored $$changed, and forwards everything in the callee's own order. The
 * second argument is unused and the result is always Unit.INSTANCE.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.b_2;
import androidx.compose.ui.i_2.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs AppBarWithActions with the captured arguments. */
public final class FloatSlotContent implements Function2 {
    public final long $actionContentColor;
    public final b_2 $actionIcon;
    public final a_2 $actionModifier;
    public final long $actionShape;
    public final long $backgroundColor;
    public final b_2 $border;
    public final b_2 $colors;
    /**
     * The changed bits from the original call. They are kept so that each replay starts from them
     * rather than from zero.
     */
    public final int $$changed;
    /**
     * The default mask is forwarded unchanged as the last argument on every replay.
     */
    public final int $$default;
    public final float $weight;

    public FloatSlotContent(float $weight, b_2 $actionIcon, a_2 $actionModifier, b_2 $border, b_2 $colors, long $backgroundColor, long $actionContentColor, long $actionShape, int $$changed, int $$default) {
        this.$weight = $weight;
        this.$actionIcon = $actionIcon;
        this.$actionModifier = $actionModifier;
        this.$border = $border;
        this.$colors = $colors;
        this.$backgroundColor = $backgroundColor;
        this.$actionContentColor = $actionContentColor;
        this.$actionShape = $actionShape;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // The argument order matches the constructor order, with the three long values after the
        // two b_2 values, then the composer, flags and mask.
        AppBarKt.AppBarWithActions($weight, $actionIcon, $actionModifier, $border, this.$colors, $backgroundColor, $actionContentColor, $actionShape, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
