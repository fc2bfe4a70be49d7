/*
 * Replays BackgroundOption for Compose with the captured selection state, background, click
 * handler, modifier, border and defaults mask, drawing on the Composer given to invoke.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.foundation.x_2;
import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class BackgroundOptionComposable implements Function2 {
    public final boolean selected;
    public final ReaderSettings.Background background;
    public final Function0 onClick;
    public final androidx.compose.ui.i_2 modifier;
    public final x_2 border;
    public final int defaults;

    public BackgroundOptionComposable(boolean z, ReaderSettings.Background background, Function0 function0, androidx.compose.ui.i_2 modifier, x_2 border, int i, int i2) {
        this.selected = z;
        this.background = background;
        this.onClick = function0;
        this.modifier = modifier;
        this.border = border;
        // The last constructor int is kept as the defaults mask, which BackgroundOption receives
        // as its final argument.
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed is the fixed constant 49 through updateChangedFlags while defaults comes from
        // the field, so the two are set independently.
        ReaderSettingsScreenKt.BackgroundOption(this.selected, this.background, this.onClick, this.modifier, this.border, composer, ChangedFlags.updateChangedFlags(49), this.defaults);
        return Unit.INSTANCE;
    }
}
