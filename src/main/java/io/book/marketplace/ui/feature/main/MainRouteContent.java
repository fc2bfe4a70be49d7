/*
 * Binds a NavHostController, a MainViewModel, a MainRoute, a ProfileRoutes value and a navigation
 * callback so MainScreenKtKt.MainContent can be composed again with them. Unlike several sibling
 * classes, it keeps the caller's flags and merges them into each call.
 */
package io.book.marketplace.ui.feature.main;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import androidx.navigation.NavHostController;
import io.book.marketplace.ui.navigation.ProfileRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainRouteContent implements Function2 {
    public final NavHostController session;
    public final MainViewModel navigator;
    public final MainRoute drawerState;
    public final ProfileRoutes destination;
    public final Function1 onNavigate;
    public final int flags;

    public MainRouteContent(NavHostController session, MainViewModel navigator, MainRoute drawerState, ProfileRoutes destination, Function1 onNavigate, int flags) {
        this.session = session;
        this.navigator = navigator;
        this.drawerState = drawerState;
        this.destination = destination;
        this.onNavigate = onNavigate;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // flags | 1 forces bit 0 on before ChangedFlags.update, so stored 0 yields update(1) while
        // stored 5 stays update(5).
        MainScreenKtKt.MainContent(this.session, this.navigator, this.drawerState, this.destination, this.onNavigate, (Composer) composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
