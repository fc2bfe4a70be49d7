/*
 * Replays FontOption for Compose with the captured selection flag, font, selection callback and
 * modifier, using the Composer that invoke receives.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class FontOptionComposable implements Function2 {
    public final boolean selected;
    public final ReaderSettings.Font font;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;

    public FontOptionComposable(boolean z, ReaderSettings.Font font, Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.selected = z;
        this.font = font;
        this.onSelect = function1;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed is the constant 49 via updateChangedFlags and the defaults mask is 0, the same
        // pair ControlTypeOptionComposable passes.
        ReaderSettingsScreenKtKt.FontOption(this.selected, this.font, this.onSelect, this.modifier, composer, ChangedFlags.updateChangedFlags(49), 0);
        return Unit.INSTANCE;
    }
}
