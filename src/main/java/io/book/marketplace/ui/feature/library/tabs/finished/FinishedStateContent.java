/*
 * Captures a FinishedViewModel, a Function1 and an int of flags so that
 * FinishedTabKt.FinishedTabContent can be called again through Function2.invoke(composer,
 * changed), each call passing the same captured values with the given Composer.
 */
package io.book.marketplace.ui.feature.library.tabs.finished;

import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FinishedStateContent implements Function2 {
    public final FinishedViewModel onRefresh;
    public final Function1 state;
    public final int flags;

    public FinishedStateContent(FinishedViewModel onRefresh, Function1 state, int flags) {
        float size = MainScreenKt.baseSize;
        this.onRefresh = onRefresh;
        this.state = state;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the captured flags before ChangedFlags.update, so stored flags of 4
        // become 5, while 7, which already has bit 0, stays 7.
        int changedFlags = ChangedFlags.update(this.flags | 1);
        float size = MainScreenKt.baseSize;
        FinishedTabKt.FinishedTabContent(this.onRefresh, this.state, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
