package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.authorization.AuthStartNavigation

internal class AuthorizationDestination(
    private val navigator: NavController,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // All three callbacks share the navigator key. A new navigator rebuilds them together, and
        // plain recomposition reuses them. backStackEntry is unused. Once signed in, the start
        // screen leaves the back stack for warmup; the other two open the privacy policy and the
        // terms of use.
        AuthStartNavigation(
            configureSystemBars = remember(navigator) {
                { navigator.navigate("warmup") { popUpTo("authorization_start") { inclusive = true } } }
            },
            onNavigateUp = remember(navigator) {
                DiscoverMenuAction(navigator as NavHostController, 4) as () -> Unit
            },
            onClearAuthSession = remember(navigator) {
                RankingMenuAction(navigator as NavHostController, 3) as () -> Unit
            },
        )
    }
}
