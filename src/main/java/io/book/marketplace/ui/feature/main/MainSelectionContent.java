/*
 * Stores a toggle callback, a selected flag, a MainRoute and flags, and each invoke forwards them
 * with the Composer to MainScreenKt.BottomBar.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainSelectionContent implements Function2 {
    public final Function1 onToggle;
    public final boolean selected;
    public final MainRoute drawerState;
    public final int flags;

    public MainSelectionContent(Function1 onToggle, boolean selected, MainRoute drawerState, int flags) {
        this.onToggle = onToggle;
        this.selected = selected;
        this.drawerState = drawerState;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The stored flags with bit 0 set go through ChangedFlags.update, so stored 1 stays 1 and
        // stored 4 becomes 5.
        MainScreenKt.BottomBar(this.onToggle, this.selected, this.drawerState, (Composer) composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
