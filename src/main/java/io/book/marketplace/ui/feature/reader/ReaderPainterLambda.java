/*
 * Captures every argument of ReaderComposables.painterButton, including a default mask, so the
 * button can be redrawn later from just a Composer.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReaderPainterLambda implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.graphics.painter.b_2 painter;
    public final androidx.compose.ui.i_2 modifier;
    public final boolean enabled;
    public final long tint;
    public final int changed;
    public final int defaultMask;

    public ReaderPainterLambda(Function0 onClick, androidx.compose.ui.graphics.painter.b_2 painter,
            androidx.compose.ui.i_2 modifier, boolean enabled, long tint, int changed, int defaultMask) {
        this.onClick = onClick;
        this.painter = painter;
        this.modifier = modifier;
        this.enabled = enabled;
        this.tint = tint;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 0 is set on the stored changed value, so 0 becomes 1 and 2 becomes 3. defaultMask is
        // passed on untouched after the flags.
        int flags = ChangedFlags.update(changed | 1);
        ReaderComposables.painterButton(onClick, painter, modifier, enabled, tint, composer, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
