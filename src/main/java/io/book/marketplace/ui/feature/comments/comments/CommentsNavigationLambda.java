/*
 * Holds a CommentsViewModel, a back callback and six navigation handlers. On each invoke it passes
 * them all to CommentsViewModelScreen, together with the Composer and a mask built from the stored
 * flags.
 */
package io.book.marketplace.ui.feature.comments.comments;

import io.book.marketplace.ui.navigation.AccountMenuAction;
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler;
import io.book.marketplace.ui.navigation.NavRouteHandler;
import io.book.marketplace.ui.navigation.SearchReplenishRoutes;
import io.book.marketplace.ui.navigation.TutorialMenuAction;

import bookactions.BookIdAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentsNavigationLambda implements Function2 {
    public final CommentsViewModel state;
    public final Function0 onBack;
    public final NavRouteHandler navController;
    public final BookOrAuthorClickHandler navigator;
    /**
     * The field names do not follow their types: viewModel holds a BookIdAction, router a
     * TutorialMenuAction, navHost an AccountMenuAction and navItem a SearchReplenishRoutes. invoke
     * passes them in declaration order.
     */
    public final BookIdAction viewModel;
    public final TutorialMenuAction router;
    public final AccountMenuAction navHost;
    public final SearchReplenishRoutes navItem;
    public final int flags;

    public CommentsNavigationLambda(CommentsViewModel state, Function0 onBack, NavRouteHandler navController, BookOrAuthorClickHandler navigator, BookIdAction viewModel, TutorialMenuAction router, AccountMenuAction navHost, SearchReplenishRoutes navItem, int flags) {
        this.state = state;
        this.onBack = onBack;
        this.navController = navController;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.router = router;
        this.navHost = navHost;
        this.navItem = navItem;
        // Kept so that invoke can OR in the lowest bit before ChangedFlags.update; for example, 2
        // becomes 3.
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ChangedFlags.update(flags | 1);
        CommentsScreenKt.CommentsViewModelScreen(state, onBack, navController, navigator, viewModel, router, navHost, navItem, composer, changed);
        return Unit.INSTANCE;
    }
}
