/*
 * Packs a two-way subscription-menu action into a Kotlin Function0. invoke() navigates the stored
 * NavHostController to subscriptions when the selector is 0 and to authorization for any other
 * value, returning Unit.INSTANCE.
 */
package io.book.marketplace.ui.navigation;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public SubscriptionMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("subscriptions");
                return Unit.INSTANCE;
            // Selectors 1, 7 and -3 all take this branch.
            default:
                this.navigator.navigate("authorization");
                return Unit.INSTANCE;
        }
    }
}
