/*
 * Packs one discover-menu action into a Kotlin Function0 bound to a NavHostController and a
 * selector fixed at construction. Each invoke() switches on the selector and either navigates to a
 * route or opens a web page through UrlOpener using the controller's Context, then returns
 * Unit.INSTANCE.
 */
package io.book.marketplace.ui.navigation;

import browser.UrlOpener;
import androidx.navigation.NavHostController;
import routes.RouteOptionsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscoverMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public DiscoverMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("discover_rank_filter");
                return Unit.INSTANCE;
            case 1: {
                // Only this branch passes navigation options: a RouteOptionsAction built from the
                // constant 17 goes in as navigate's second argument for the main route.
                RouteOptionsAction options = new RouteOptionsAction(17);
                this.navigator.navigate("main", options);
                return Unit.INSTANCE;
            }
            case 2:
                this.navigator.navigate("authorization");
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigate("inbox");
                return Unit.INSTANCE;
            default:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/privacy-policy");
                return Unit.INSTANCE;
        }
    }
}
