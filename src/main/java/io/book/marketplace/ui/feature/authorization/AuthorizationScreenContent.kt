/*
 * Renders one of two routes depending on kind. Kind 0 shows the Google sign-in screen, with its
 * view model in first and the controller in second. Any other kind shows the replenishment host,
 * with the controller in first and a support action in second.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import routes.ComposableRouteContent
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleScreen
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleViewModel
import io.book.marketplace.ui.feature.replenishment.ReplenishmentHost
import io.book.marketplace.ui.navigation.NavigateUpLinkHandler
import io.book.marketplace.ui.navigation.SupportMenuAction

class AuthorizationScreenContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ComposableRouteContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> {
                val navHostController = second as NavController
                // The navigate-up callback is remembered per controller, so recomposition reuses
                // it and only a new controller creates another one. Note that the two branches
                // read the controller from opposite field positions.
                val navigateUpAction = remember(navHostController) { GoogleNavigateUpReference(navHostController) }
                AuthGoogleScreen(first as AuthGoogleViewModel, navigateUpAction)
            }
            else -> {
                val navHostController = first as NavHostController
                val navigateUpAction = remember(navHostController) { NavigateUpLinkHandler(navHostController) }
                ReplenishmentHost(navigateUpAction, second as SupportMenuAction)
            }
        }
    }
}
