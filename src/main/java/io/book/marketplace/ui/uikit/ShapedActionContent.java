/*
 * Renders ButtonKit.ContainerButton from a click callback, a Modifier, a size and a
 * ComposableLambda captured at construction, converting the stored changed value with its lowest
 * bit set.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShapedActionContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onClick;

    public final Modifier modifier;

    public final float size;

    public final ComposableLambda shape;

    public final int changed;

    public ShapedActionContent(Function0 onClick, Modifier modifier, float size, ComposableLambda shape, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Modifier modifier;
        ComposableLambda shape;
        // Forcing bit 1 turns, for example, a changed value of 0 into 1; invoke's Integer argument
        // is not consulted.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        modifier = this.modifier;
        shape = this.shape;
        // Arguments follow constructor order, then composer and flags; no default mask is passed,
        // so every value comes from the fields.
        ButtonKit.ContainerButton(onClick, modifier, size, shape, composer, flags);

        return Unit.INSTANCE;
    }
}
