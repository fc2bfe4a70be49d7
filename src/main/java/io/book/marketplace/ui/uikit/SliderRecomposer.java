/*
 * Captures a float value, a modifier, a ColorProvider, a completion callback and one more value
 * for ButtonComponents.FilledButton. When invoked with a Composer, it calls FilledButton again
 * with them, followed by the composer and two ints.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class SliderRecomposer implements Function2 {
    public final float value;
    public final androidx.compose.ui.Modifier modifier;
    public final ColorProvider state;
    public final Function0<Unit> onValueChangeFinished;
    public final androidx.compose.runtime.internal.b_2 colors;
    public final int changedFlags;
    public final int index;

    /**
     * value is an unchecked float; any value, including NaN, is stored and forwarded.
     */
    public SliderRecomposer(float value, androidx.compose.ui.Modifier modifier, ColorProvider state, Function0<Unit> onValueChangeFinished, androidx.compose.runtime.internal.b_2 colors, int changedFlags, int index) {
        this.value = value;
        this.modifier = modifier;
        this.state = state;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedFlags gets bit 0 set before ChangedFlags.update; for example, 4 becomes 5.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.runtime.internal.b_2 colors = this.colors;
        // index goes to the callee unchanged as the last argument.
        int index = this.index;
        ButtonComponents.FilledButton(this.value, this.modifier, this.state, this.onValueChangeFinished, colors, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
