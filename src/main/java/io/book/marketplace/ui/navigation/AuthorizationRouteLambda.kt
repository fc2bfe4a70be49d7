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
        // The integer argument differs between the two classes, 4 here and 2 below, so keep
        // each value with its class.
        val actionCallback = remember(navigator) { NavControllerActions(navigator, 4) }
        val commandCallback = remember(navigator) { NavControllerCommands(navigator, 2) }
        // Order is navigateUp, actions, then commands; all are () -> Unit, so a swap would still
        // compile.
        AuthNavigation(
            navigateUp,
            actionCallback as () -> Unit,
            commandCallback as () -> Unit,
        )
    }
}
