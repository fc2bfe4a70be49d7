/*
 * Renders one of three screens chosen by kind: 0 is password reset, 1 is book review, and any
 * other value is settings. Each branch builds its navigation callbacks from the single
 * NavController. It remembers them keyed on that controller, so they survive recomposition and are
 * replaced only when the controller changes.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import routes.ComposableRouteContent
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.book.marketplace.ui.feature.authorization.email.resetpassword.ResetPasswordRoute
import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreen
import io.book.marketplace.ui.feature.reader.ReaderNavigationCallback
import io.book.marketplace.ui.feature.settings.SettingsScreen
import io.book.marketplace.ui.navigation.AccountMenuAction
import io.book.marketplace.ui.navigation.ExternalLinkRoutes
import io.book.marketplace.ui.navigation.NavigateUpAction2
import io.book.marketplace.ui.navigation.TutorialMenuAction

class NavigationRouteContent(
    val navController: NavController,
    val kind: Int,
) : ComposableRouteContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> {
                val navigateUpAction = remember(navController) { NavigateUpFunction(navController) }
                ResetPasswordRoute(navigateUpAction)
            }
            1 -> {
                val readerCallback = remember(navController) { ReaderNavigationCallback(navController, 1) }
                // The book review branch also casts to NavHostController, so a plain NavController
                // fails here in the same way as in the settings branch.
                val onNavigate = remember(navController) { ExternalLinkRoutes(navController as NavHostController, 6) }
                BookReviewScreen(
                    readerCallback,
                    onNavigate,
                )
            }
            else -> {
                // The settings branch needs the controller as NavHostController. If the NavController passed in is not
                // one, this cast throws during composition.
                val navHostController = navController as NavHostController
                val navigateUpAction = remember(navHostController) { NavigateUpAction2(navHostController) }
                // The casts give both menu actions the plain () -> Unit type.
                val tutorialAction = remember(navHostController) { TutorialMenuAction(navHostController, 3) as () -> Unit }
                val accountAction = remember(navHostController) { AccountMenuAction(navHostController, 5) as () -> Unit }
                // Support uses an inline lambda rather than a wrapper class. It navigates to the
                // route string "contact_support", which must be registered in the navigation graph
                // or navigate throws.
                val supportAction = remember(navHostController) { { navHostController.navigate("contact_support") } }
                SettingsScreen(
                    navigateUpAction,
                    tutorialAction,
                    accountAction,
                    supportAction,
                )
            }
        }
    }
}
