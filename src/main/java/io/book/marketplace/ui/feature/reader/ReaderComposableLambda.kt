/*
 * Route content that picks a screen by its kind code: 0 shows the removed-book screen with back
 * and home actions bound to the controller, and any other value shows the push request route.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import io.book.marketplace.ui.feature.pushrequest.PushRequestRoute
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookScreen
import io.book.marketplace.ui.navigation.NavigateUpStackHandler
import routes.ComposableRouteContent

class ReaderComposableLambda(val target: NavController, val kind: Int) : ComposableRouteContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                RemovedBookScreen(
                    onBack = NavigateUpRefB(target),
                    onNavigateToHome = androidx.navigation.compose.z_2(target, 9),
                )
            }

            else -> {
                // The cast throws ClassCastException when the controller is not a
                // NavHostController.
                PushRequestRoute(onBack = NavigateUpStackHandler(navigator = target as NavHostController))
            }
        }
    }
}
