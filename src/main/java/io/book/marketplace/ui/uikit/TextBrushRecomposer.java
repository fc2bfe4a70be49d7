/*
 * Keeps the arguments of GradientComponents.GradientCardWithIcon: two strings, the value held in
 * brush, a long color, a TimerConfig, a click callback and a modifier. When invoked, it calls
 * GradientCardWithIcon again with them, the composer and the updated flags.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class TextBrushRecomposer implements Function2 {
    public final String text;
    public final String tag;
    public final androidx.compose.ui.graphics.J_2 brush;
    public final long color;
    public final TimerConfig shape;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Only one int is kept and there is no trailing index, so the callee receives the composer and
     * the updated flags last.
     */
    public final int changedFlags;

    /**
     * text and tag are both Strings, so swapping them at construction still compiles; invoke
     * passes text before tag.
     */
    public TextBrushRecomposer(String text, String tag, androidx.compose.ui.graphics.J_2 brush, long color, TimerConfig shape, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.text = text;
        this.tag = tag;
        this.brush = brush;
        this.color = color;
        this.shape = shape;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // changedFlags has its low bit forced on before ChangedFlags.update; for example, 12
        // becomes 13.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.ui.graphics.J_2 brush = this.brush;
        Function0<Unit> onClick = this.onClick;
        androidx.compose.ui.Modifier modifier = this.modifier;
        GradientComponents.GradientCardWithIcon(this.text, this.tag, brush, this.color, this.shape, onClick, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
