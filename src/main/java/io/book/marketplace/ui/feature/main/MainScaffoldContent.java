/*
 * Keeps a RowScope, two booleans, a NavigationRoute, a click callback and flags, and each invoke
 * renders MainScreenKtKt.NavBarItem with them and the Composer, passing the RowScope first.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainScaffoldContent implements Function2 {
    public final RowScope padding;
    public final boolean enabled;
    public final NavigationRoute menuState;
    public final boolean expanded;
    public final Function0 onClick;
    public final int flags;

    public MainScaffoldContent(RowScope padding, boolean enabled, NavigationRoute menuState, boolean expanded, Function0 onClick, int flags) {
        this.padding = padding;
        this.enabled = enabled;
        this.menuState = menuState;
        this.expanded = expanded;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // enabled and expanded are both boolean and sit on either side of menuState here and in
        // the constructor, so their order must stay matched; the flags gain bit 0, so 2 becomes 3.
        MainScreenKtKt.NavBarItem(this.padding, this.enabled, this.menuState, this.expanded, this.onClick, (Composer) composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
