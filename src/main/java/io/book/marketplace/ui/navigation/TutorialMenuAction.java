/*
 * Packs one tutorial-menu action into a Kotlin Function0 whose route is picked by the selector
 * stored with the NavHostController. Each invoke() makes a single navigate call and returns
 * Unit.INSTANCE; no branch opens a web page.
 */
package io.book.marketplace.ui.navigation;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public TutorialMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("invite_friends_tutorial");
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("gifts_levels");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("authorization");
                return Unit.INSTANCE;
            default:
                // Selector values other than 0, 1 and 2 all lead to the debug_info route.
                this.navigator.navigate("debug_info");
                return Unit.INSTANCE;
        }
    }
}
