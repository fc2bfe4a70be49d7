/*
 * Replays SettingsOptionButton for Compose with the captured click handler, selection state,
 * color, modifier, border, size, content lambda, changed flags and defaults mask, on the Composer
 * passed to invoke.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.foundation.x_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class SettingsSliderComposable implements Function2 {
    public final Function0 onClick;
    public final boolean selected;
    /**
     * Kept as the raw long passed in and forwarded without conversion.
     */
    public final long color;
    public final androidx.compose.ui.i_2 modifier;
    public final x_2 border;
    public final float size;
    public final androidx.compose.runtime.internal.b_2 content;
    public final int changed;
    public final int defaults;

    public SettingsSliderComposable(Function0 function0, boolean z, long j, androidx.compose.ui.i_2 modifier, x_2 border, float f,
            androidx.compose.runtime.internal.b_2 content, int i, int i2) {
        this.onClick = function0;
        this.selected = z;
        this.color = j;
        this.modifier = modifier;
        this.border = border;
        this.size = f;
        this.content = content;
        this.changed = i;
        // Changed and defaults are stored separately because only changed is altered on replay.
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets its lowest bit forced, e.g. 10 becomes 11; defaults is passed as
        // captured.
        ReaderSettingsScreenKt.SettingsOptionButton(this.onClick, this.selected, this.color, this.modifier, this.border, this.size, this.content, composer, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
