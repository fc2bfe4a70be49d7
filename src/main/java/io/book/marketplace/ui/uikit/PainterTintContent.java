/*
 * Renders ButtonKit.IconButton from a Painter, a long tint, a click callback, a size and a u_2
 * value captured at construction.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.u_2;
import androidx.compose.ui.graphics.painter.Painter;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PainterTintContent implements Function2<Composer, Integer, Unit> {
    public final Painter painter;

    public final long tint;

    public final Function0 onClick;

    public final float size;

    public final u_2 colorFilter;

    public final int changed;

    public PainterTintContent(Painter painter, long tint, Function0 onClick, float size, u_2 colorFilter, int changed) {
        this.painter = painter;
        this.tint = tint;
        this.onClick = onClick;
        this.size = size;
        this.colorFilter = colorFilter;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        u_2 colorFilter;
        // The stored changed with bit 1 forced on, so 2 becomes 3; the Integer passed to invoke
        // plays no part.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);

        float size = this.size;

        colorFilter = this.colorFilter;
        // Arguments follow the field order exactly, with composer and flags last, and no default
        // mask is passed.
        ButtonKit.IconButton(painter, tint, onClick, size, colorFilter, composer, flags);

        return Unit.INSTANCE;
    }
}
