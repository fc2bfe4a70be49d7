/*
 * Keeps the label, click callback, modifier and width for ButtonKit.GhostButton, and calls it
 * again with them, the composer and the flags when invoked.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class FloatSizedActionRecomposer implements Function2 {
    public final String label;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final float width;
    public final int changedFlags;
    public final int index;

    /**
     * No argument is checked; a null label or callback is stored and forwarded to the callee as
     * is.
     */
    public FloatSizedActionRecomposer(String label, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, float width, int changedFlags, int index) {
        this.label = label;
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
        // Bit 0 of changedFlags is set before ChangedFlags.update; for example, 0 becomes 1.
        int updatedFlags = ChangedFlags.update(flags | 1);
        float width = this.width;
        // index passes through unchanged as the final argument.
        int index = this.index;
        ButtonKit.GhostButton(this.label, this.onClick, this.modifier, width, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
