/*
 * Holds the click callback, modifier, long color and a further value for
 * ButtonKit.TextButtonContainer. On invoke with a Composer, it passes them back in that order,
 * followed by the composer and two ints.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class LongValueRecomposer implements Function2 {
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The color is kept as a raw long and forwarded without conversion.
     */
    public final long color;
    public final androidx.compose.runtime.internal.b_2 shape;
    public final int changedFlags;
    public final int index;

    public LongValueRecomposer(Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, long color, androidx.compose.runtime.internal.b_2 shape, int changedFlags, int index) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedFlags has bit 0 forced on before ChangedFlags.update; for example, 10 becomes 11.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.runtime.internal.b_2 shape = this.shape;
        // index is passed through unchanged.
        int index = this.index;
        ButtonKit.TextButtonContainer(this.onClick, this.modifier, this.color, shape, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
