/*
 * One class serves two composables, chosen by variant: each constructor fixes variant and packs
 * its arguments into shared Object-typed fields, and invoke casts them back to the types that
 * constructor stored. Variant 0 calls GradientComponentsKt.IconLabelRow and any other value calls
 * EmptyViewsKt.BaseEmptyView. Both branches derive flags from changed with its lowest bit set and
 * forward defaults untouched. Since variant is final and set only by the two constructors, a given
 * instance always takes the same branch.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableHolder implements Function2<Composer, Integer, Unit> {
    // 0: icon label row, otherwise base empty view
    public final int variant;

    public final ComposableLambda shape;

    public final String title;

    /**
     * Typed as Object because the two constructors store different kinds of value in it.
     */
    public final Object painter;

    public final Object modifier;

    public final Object alignment;

    public final int changed;

    public final int defaults;

    /**
     * Variant 0: modifier holds the click callback and alignment holds a Modifier.
     */
    public ComposableHolder(Painter painter, String title, Function0 onClick, Modifier alignment, ComposableLambda shape, int changed, int defaults) {
        this.variant = 0;
        this.painter = painter;
        this.title = title;
        this.modifier = onClick;
        this.alignment = alignment;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1: painter holds the text string and alignment holds the Function3 action.
     */
    public ComposableHolder(ComposableLambda shape, String title, String text, Modifier modifier, Function3 action, int changed, int defaults) {
        this.variant = 1;
        this.shape = shape;
        this.title = title;
        this.painter = text;
        this.modifier = modifier;
        this.alignment = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        ComposableLambda shape;
        switch (this.variant) {
            case 0:
                flags = ChangedFlags.updateChangedFlags(this.changed | 1);
                shape = this.shape;

                // These casts are sound only because variant 0 is written by the first constructor
                // alone, which is where painter, modifier and alignment received a Painter, a
                // Function0 and a Modifier.
                GradientComponentsKt.IconLabelRow((Painter) this.painter, this.title, (Function0) this.modifier, (Modifier) this.alignment, (Function2) shape, composer, flags, this.defaults);

                return Unit.INSTANCE;
            // Any non-zero variant lands here, and the only constructor that sets one stores 1.
            default:
                flags = ChangedFlags.updateChangedFlags(this.changed | 1);
                shape = this.shape;

                // Argument order differs from the field names: shape goes first, then title, the
                // text held in painter, the Modifier held in modifier, and the action held in
                // alignment.
                EmptyViewsKt.BaseEmptyView((Function2) shape, this.title, (String) this.painter, (Modifier) this.modifier, (Function3) this.alignment, composer, flags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
