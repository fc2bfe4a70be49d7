/*
 * Calls BookProgressKt.drawCoverProgress with a PercentRange, a Painter, two long color values and
 * a Modifier captured at construction.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import percent.PercentRange;

public final class PainterIconContent implements Function2<Composer, Integer, Unit> {
    public final PercentRange range;

    public final Painter painter;

    public final long color;

    public final long trackColor;

    public final Modifier modifier;

    public final int changed;

    public PainterIconContent(PercentRange range, Painter painter, long color, long trackColor, Modifier modifier, int changed) {
        this.range = range;
        this.painter = painter;
        this.color = color;
        this.trackColor = trackColor;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        long trackColor;
        Modifier modifier;
        // Unlike TintedIconContent, which uses a fixed 1, this wrapper reads the stored changed
        // and forces its lowest bit on, so 8 becomes 9.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        PercentRange range = this.range;
        Painter painter = this.painter;
        long color = this.color;
        trackColor = this.trackColor;
        modifier = this.modifier;
        // Field order and call order match, and no default mask follows flags, so the stored
        // modifier is always the one passed.
        BookProgressKt.drawCoverProgress(range, painter, color, trackColor, modifier, composer, flags);

        return Unit.INSTANCE;
    }
}
