/*
 * Replays AutoUnlockMask for Compose with the captured event callback, on the Composer handed to
 * invoke.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class UnlockScreenComposable implements Function2 {
    public final Function1 onEvent;
    public final int changed;

    /**
     * The arguments come int first, then the callback; the int is kept as the changed flags.
     */
    public UnlockScreenComposable(int i, Function1 function1) {
        this.onEvent = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 keeps the lowest bit set, e.g. 2 becomes 3.
        UnlockUiComponentKt.AutoUnlockMask(this.onEvent, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
