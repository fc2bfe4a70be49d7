/*
 * Stores two long colors, a click callback, a modifier, a width and two ints. When invoked with a
 * Composer, it calls ButtonKit.ColoredBorderButton with them in the same order.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ColorPairRecomposer implements Function2 {
    public final long color1;
    public final long color2;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final float width;
    public final int changedFlags;
    public final int index;

    /**
     * color1 and color2 are plain longs of the same type, so swapping them at the call site still
     * compiles; their order must match the callee's parameters.
     */
    public ColorPairRecomposer(long color1, long color2, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, float width, int changedFlags, int index) {
        this.color1 = color1;
        this.color2 = color2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.width = width;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The low bit of changedFlags is forced on before ChangedFlags.update; for example, 8
        // becomes 9.
        int updatedFlags = ChangedFlags.update(flags | 1);
        float width = this.width;
        int index = this.index;
        ButtonKit.ColoredBorderButton(this.color1, this.color2, this.onClick, this.modifier, width, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
