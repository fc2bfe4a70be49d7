/*
 * Packs one ranking-menu action into a Kotlin Function0 whose behavior is fixed by the selector
 * given with the NavHostController. invoke() either navigates to a ranking route or opens a web
 * page with UrlOpener using the controller's Context, and always returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.navigation;

import browser.UrlOpener;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RankingMenuAction implements Function0 {

    public final NavHostController navigator;
    // Chooses the action run by invoke()
    public final int selector;

    public RankingMenuAction(NavHostController appNavigator, int i) {
        this.selector = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.navigator.navigate("top_trending");
                return Unit.INSTANCE;
            case 1:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/community-rules");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("weekly_readers");
                return Unit.INSTANCE;
            // Every selector other than 0, 1 and 2 reaches this branch.
            default:
                UrlOpener.open(this.navigator.getContext(), "https://bookreader.example/terms-of-use");
                return Unit.INSTANCE;
        }
    }
}
