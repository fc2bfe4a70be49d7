/*
 * Shows the discover section screen for a navigation entry; back pops the navigator and the
 * injected discoverState object is handed through unchanged as the book-opening handler.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent

/**
 * Discover section screen route content.
 */
internal class DiscoverScreenRoute(
    private val navigator: NavHostController,
    private val discoverState: ExternalLinkRoutes,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The animated scope and back stack entry go unused, so no route arguments reach the
        // screen.
        io.book.marketplace.ui.feature.discover.section.SectionScreen(
            onBackPressed = { navigator.navigateUp() },
            openBook = discoverState,
        )
    }
}
