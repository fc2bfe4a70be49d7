/*
 * Replays ButtonKit.TertiaryButton with a stored text, click callback, modifier, enabled state and
 * elevation when invoked with a Composer. The composer and two flag ints follow those arguments.
 */
package io.book.marketplace.ui.uikit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class FloatRecomposer implements Function2 {
    public final String text;
    public final Function0<Unit> onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float elevation;
    public final int changedFlags;
    public final int index;

    public FloatRecomposer(String text, Function0<Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled, float elevation, int changedFlags, int index) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flags = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changedObject).intValue();
        // The stored changedFlags has bit 0 set before ChangedFlags.update; for example, 16
        // becomes 17.
        int updatedFlags = ChangedFlags.update(flags | 1);
        float elevation = this.elevation;
        // index is forwarded unchanged after the updated flags.
        int index = this.index;
        ButtonKit.TertiaryButton(this.text, this.onClick, this.modifier, this.enabled, elevation, composer, updatedFlags, index);
        return Unit.INSTANCE;
    }
}
