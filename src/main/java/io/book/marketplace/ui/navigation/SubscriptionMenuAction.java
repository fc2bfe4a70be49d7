package io.book.marketplace.ui.navigation;

import app.callbacks2.AppNavigator;
import navigator.BaseNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two-way switch on a final selector: 0 opens subscriptions, and every other value, negative or
 * positive, opens authorization.
 */
public final class SubscriptionMenuAction implements Function0 {

    public final AppNavigator navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public SubscriptionMenuAction(AppNavigator appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                BaseNavigator.navigateTo(this.navigator, "subscriptions");
                return Unit.INSTANCE;
            default:
                BaseNavigator.navigateTo(this.navigator, "authorization");
                return Unit.INSTANCE;
        }
    }
}
