/*
 * Calls BookProgressKt.drawProgress with a PercentRange, two long color values and a size captured
 * at construction.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import percent.PercentRange;

public final class TintedIconContent implements Function2<Composer, Integer, Unit> {
    public final PercentRange range;

    public final long color;

    public final long trackColor;

    public final float size;

    public TintedIconContent(PercentRange range, long color, long trackColor, float size, int changed) {
        this.range = range;
        this.color = color;
        this.trackColor = trackColor;
        this.size = size;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        // Fixed input 1; the constructor's changed argument is not stored, so only this constant
        // shapes the flags.
        flags = ChangedFlags.updateChangedFlags(1);

        long trackColor = this.trackColor;

        PercentRange range = this.range;
        long color = this.color;
        float size = this.size;

        // The call order is range, color, trackColor, size, matching the constructor, even though
        // the locals above are read in a different order.
        BookProgressKt.drawProgress(range, color, trackColor, size, composer, flags);

        return Unit.INSTANCE;
    }
}
