package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.callbacks2.NavigateToRouteAction
import app.plugin.TaskDispatcher
import androidx.navigation.NavController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.authorization.AuthStartNavigation
import session.ClearSessionAction

internal class AuthorizationDestination(
    private val navigator: NavController,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // All three callbacks share the navigator key. A new navigator rebuilds them together, and
        // plain recomposition reuses them. The integer arguments are passed through as given, and
        // backStackEntry is unused.
        AuthStartNavigation(
            configureSystemBars = remember(navigator) {
                TaskDispatcher(navigator, 6)
            },
            onNavigateUp = remember(navigator) {
                NavigateToRouteAction(navigator, 4)
            },
            onClearAuthSession = remember(navigator) {
                ClearSessionAction(navigator, 6)
            },
        )
    }
}
