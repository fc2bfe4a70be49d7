package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.authorization.AuthNavigation

class AuthorizationRouteLambda(
    val navigator: NavHostController,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is remembered in its own slot for as long as the controller instance stays the same.
        val navigateUp = remember(navigator) { NavigateUpReferenceAlt(navigator) }
        // Index 4 of DiscoverMenuAction opens the privacy policy, index 3 of RankingMenuAction the
        // terms of use, so keep each value with its class.
        val actionCallback = remember(navigator) { DiscoverMenuAction(navigator, 4) }
        val commandCallback = remember(navigator) { RankingMenuAction(navigator, 3) }
        // Order is navigateUp, actions, then commands; all are () -> Unit, so a swap would still
        // compile.
        AuthNavigation(
            navigateUp,
            actionCallback as () -> Unit,
            commandCallback as () -> Unit,
        )
    }
}
