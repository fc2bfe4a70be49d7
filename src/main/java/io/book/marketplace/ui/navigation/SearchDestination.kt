/*
 * Shows the search screen and passes it the book and tag handlers this destination was built with.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.search.SearchEntry

internal class SearchDestination(
    private val navigator: NavHostController,
    private val openBook: BookRoutes,
    private val openTag: TagRoutes,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the back callback is remembered, keyed on the navigator. Recomposition keeps the
        // same NavigateUpRelay, and a new controller makes a new one.
        SearchEntry(
            onBackPressed = remember(navigator) { NavigateUpRelay(navigator) },
            onBookSelected = openBook,
            onTagSelected = openTag,
        )
    }
}
