package io.book.marketplace.ui.navigation;

import app.callbacks2.AppNavigator;
import navigator.BaseNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every branch navigates to an in-app route and none opens an external page. The selector is
 * final, so the route is fixed per instance.
 */
public final class TutorialMenuAction implements Function0 {

    public final AppNavigator navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public TutorialMenuAction(AppNavigator appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                BaseNavigator.navigateTo(this.navigator, "invite_friends_tutorial");
                return Unit.INSTANCE;
            case 1:
                BaseNavigator.navigateTo(this.navigator, "gifts_levels");
                return Unit.INSTANCE;
            case 2:
                BaseNavigator.navigateTo(this.navigator, "authorization");
                return Unit.INSTANCE;
            // Reached for every selector other than 0, 1 and 2, negatives included.
            default:
                BaseNavigator.navigateTo(this.navigator, "debug_info");
                return Unit.INSTANCE;
        }
    }
}
