/*
 * Replays ButtonKit.ButtonWithText. The constructor stores its click callback, text, modifier,
 * enabled state, elevation and padding value, and invoke passes them back with the composer and
 * two flag ints.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class PaddedRecomposer implements Function2 {
    public final Function0<Unit> onClick;
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float elevation;
    public final androidx.compose.foundation.layout.n0_2 padding;
    public final int changedFlags;
    public final int index;

    /**
     * onClick comes before text here, and invoke keeps that same order when calling the button.
     */
    public PaddedRecomposer(Function0<Unit> onClick, String text, androidx.compose.ui.Modifier modifier, boolean enabled, float elevation, androidx.compose.foundation.layout.n0_2 padding, int changedFlags, int index) {
        this.onClick = onClick;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.padding = padding;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The low bit of changedFlags is set before ChangedFlags.update, so for example 2 becomes
        // 3; index is not changed.
        int updatedFlags = ChangedFlags.update(flags | 1);
        androidx.compose.foundation.layout.n0_2 padding = this.padding;
        int index = this.index;
        ButtonKit.ButtonWithText(this.onClick, this.text, this.modifier, this.enabled, this.elevation, padding, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
