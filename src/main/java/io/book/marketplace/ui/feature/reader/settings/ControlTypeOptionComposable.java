/*
 * Replays ControlTypeOption for Compose with the captured selection state, control type, selection
 * callback and modifier, on the Composer passed to invoke.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ControlTypeOptionComposable implements Function2 {
    public final boolean selected;
    public final ReaderSettings.ControlType controlType;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;

    public ControlTypeOptionComposable(boolean z, ReaderSettings.ControlType controlType, Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.selected = z;
        this.controlType = controlType;
        this.onSelect = function1;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires a Composer; the Integer second argument is checked but its value is
        // unread.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both flag arguments are constants: changed is 49 through updateChangedFlags and defaults
        // is 0, so no defaults bit is set.
        ReaderSettingsScreenKtKt.ControlTypeOption(this.selected, this.controlType, this.onSelect, this.modifier, composer, ChangedFlags.updateChangedFlags(49), 0);
        return Unit.INSTANCE;
    }
}
