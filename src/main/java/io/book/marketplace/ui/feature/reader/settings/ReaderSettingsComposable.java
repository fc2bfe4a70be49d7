/*
 * Replays ReaderSettingsContent for Compose with the captured screen state, one change callback,
 * two click handlers, two selection callbacks and the changed flags. invoke passes them in the
 * order the constructor received them, with the Composer it is handed placed just before the
 * flags.
 */
package io.book.marketplace.ui.feature.reader.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ReaderSettingsComposable implements Function2 {
    public final ReaderSettingsScreenState state;
    public final Function1 onChange;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function1 onFirstSelect;
    public final Function1 onSecondSelect;
    public final int changed;

    /**
     * Fields are assigned without checks, so swapping the two Function0 or the three Function1
     * arguments still compiles but wires handlers to the wrong slots.
     */
    public ReaderSettingsComposable(ReaderSettingsScreenState readerSettingsScreenState, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function1 function13, int i) {
        this.state = readerSettingsScreenState;
        this.onChange = function1;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.onFirstSelect = function12;
        this.onSecondSelect = function13;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 leaves the other bits intact and sets the lowest, e.g. 0 becomes 1 and 6
        // becomes 7.
        ReaderSettingsScreenKtKt.ReaderSettingsContent(this.state, this.onChange, this.onPrimaryClick, this.onSecondaryClick, this.onFirstSelect, this.onSecondSelect, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
