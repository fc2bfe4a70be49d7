package io.book.marketplace.ui.navigation

import androidx.compose.animation.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks2.AppNavigator
import app.callbacks2.NavBackStackEntry2
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.comments.comments.CommentsCallback
import io.book.marketplace.ui.feature.search.SearchEntry
import filters.SearchFilters

internal class SearchDestination(
    private val navigator: AppNavigator,
    private val searchArgs: SearchFilters,
    private val commentsState: CommentsCallback,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: f_2,
        backStackEntry: NavBackStackEntry2,
    ) {
        // The navigate-up callback is remembered per navigator, so recomposition hands SearchEntry
        // the same instance and only a new navigator replaces it.
        SearchEntry(
            onNavigateUp = remember(navigator) { NavigateUpRelay(navigator) },
            searchArgs = searchArgs,
            commentsState = commentsState,
        )
    }
}
