/*
 * Packs one support-menu action into a Kotlin Function0 over a NavHostController and a selector.
 * invoke() opens a web page through UrlOpener for 0, navigates to subscriptions for 1 and calls
 * navigateUp otherwise, returning Unit.INSTANCE each time.
 */
package io.book.marketplace.ui.navigation;

import browser.UrlOpener;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SupportMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public SupportMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/community-rules");
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("subscriptions");
                return Unit.INSTANCE;
            default:
                // This moves back up the navigation hierarchy rather than to a named route or
                // page.
                this.navigator.navigateUp();
                return Unit.INSTANCE;
        }
    }
}
