/*
 * Packs one settings-menu action into a Kotlin Function0 bound to a NavHostController and a
 * selector. invoke() switches on the selector, either navigating to a route or handing the
 * controller's Context and a web address to UrlOpener, then returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.navigation;

import browser.UrlOpener;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public SettingsMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("gifts_levels");
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("invite_friends");
                return Unit.INSTANCE;
            case 2:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/terms-of-use");
                return Unit.INSTANCE;
            // Selectors 3 and up, and all negative ones, open the language route.
            default:
                this.navigator.navigate("language");
                return Unit.INSTANCE;
        }
    }
}
