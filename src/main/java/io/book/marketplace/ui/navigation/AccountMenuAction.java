/*
 * Packs one account-menu action into a Kotlin Function0 that UI code can call with no arguments.
 * The constructor fixes a NavHostController and a selector, and invoke() switches on the selector
 * to either change route or open a web page through UrlOpener. Every branch returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.navigation;

import browser.UrlOpener;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public AccountMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("subscriptions");
                return Unit.INSTANCE;
            case 1:
                // Popping the current entry first means authorization replaces it on the back
                // stack instead of stacking above it.
                this.navigator.popBackStack();
                this.navigator.navigate("authorization");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("subscriptions");
                return Unit.INSTANCE;
            case 3:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/community-rules");
                return Unit.INSTANCE;
            case 4:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/privacy-policy");
                return Unit.INSTANCE;
            // Any selector outside 0 to 4, such as 5 or -1, opens transaction_history.
            default:
                this.navigator.navigate("transaction_history");
                return Unit.INSTANCE;
        }
    }
}
