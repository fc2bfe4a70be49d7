/*
 * Replays FontSizeRow for Compose with the captured font size, the two enabled flags, the decrease
 * and increase handlers and the modifier, on the Composer given to invoke.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class SettingsToggleComposable implements Function2 {
    public final int fontSize;
    public final boolean canDecrease;
    public final boolean canIncrease;
    public final Function0 onDecrease;
    public final Function0 onIncrease;
    public final androidx.compose.ui.Modifier modifier;

    public SettingsToggleComposable(int i, boolean z, boolean z2, Function0 function0, Function0 function02, androidx.compose.ui.Modifier modifier, int i2) {
        this.fontSize = i;
        this.canDecrease = z;
        this.canIncrease = z2;
        this.onDecrease = function0;
        this.onIncrease = function02;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // fontSize, canDecrease and canIncrease are primitives fixed at construction, so a replay
        // shows the values from that moment; changed is the constant 1 and defaults is 0.
        ReaderSettingsScreenKtKt.FontSizeRow(this.fontSize, this.canDecrease, this.canIncrease, this.onDecrease, this.onIncrease, this.modifier, composer, ChangedFlags.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
