/*
 * Captures the arguments of MainScreenKt.ActionButton (a loading flag, a NavigationRoute, an
 * enabled flag, a Function0 callback and a Modifier.Companion) so the button can be composed again
 * from invoke.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainLoadingContent implements Function2 {
    public final boolean loading;
    public final NavigationRoute menuState;
    public final boolean enabled;
    public final Function0 onRetry;
    public final Modifier.Companion modifier;

    public MainLoadingContent(boolean loading, NavigationRoute menuState, boolean enabled, Function0 onRetry, Modifier.Companion modifier, int changed) {
        this.loading = loading;
        this.menuState = menuState;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // onRetry is passed through, not called, so it runs only if ActionButton invokes it; the
        // flag argument is built from the constant 1 because no flags are stored.
        MainScreenKt.ActionButton(this.loading, this.menuState, this.enabled, this.onRetry, this.modifier, (Composer) composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
