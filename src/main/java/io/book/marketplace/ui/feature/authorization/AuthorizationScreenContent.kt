package io.book.marketplace.ui.feature.authorization

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import routes.ComposableRouteContent
import app.callbacks2.Q_2
import app.callbacks2.t_2
import app.callbacks2.z_2
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleScreen
import io.book.marketplace.ui.feature.authorization.google.AuthGoogleViewModel
import io.book.marketplace.ui.feature.replenishment.ReplenishmentHost
import io.book.marketplace.ui.navigation.NavigateUpLinkHandler
import io.book.marketplace.ui.navigation.SupportMenuAction

/**
 * Which screen this renders depends on kind, and kind also fixes the types that first and second
 * must hold. A mismatched pair throws ClassCastException during composition.
 */
class AuthorizationScreenContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ComposableRouteContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: t_2,
    ) {
        // Any kind other than 0 falls through to the replenishment host.
        when (kind) {
            0 -> {
                val navHostController = second as z_2
                val navigateUpAction = remember(navHostController) { GoogleNavigateUpReference(navHostController) }
                AuthGoogleScreen(first as AuthGoogleViewModel, navigateUpAction)
            }
            else -> {
                val navHostController = first as Q_2
                val navigateUpAction = remember(navHostController) { NavigateUpLinkHandler(navHostController) }
                ReplenishmentHost(navigateUpAction, second as SupportMenuAction)
            }
        }
    }
}
