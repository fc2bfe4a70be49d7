/*
 * Supplies a route's content by choosing one of two screens from kind: 0 shows the author profile
 * entry, and any other value shows the invite-friends route. Each branch builds its own
 * navigate-up callback from the controller and casts the shared handler to the type its screen
 * takes.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.authorprofile.AuthorProfileEntry
import io.book.marketplace.ui.feature.invitefriends.InviteFriendsRoute

class RouteContentLambda(
    val navigator: NavHostController,
    val handler: Any,
    val kind: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The handler is cast only inside the branch that kind selects, so its type must match
        // kind, or composition throws ClassCastException.
        when (kind) {
            0 -> {
                // The navigate-up callback is remembered for as long as the controller instance stays the same.
                val navigateUp = remember(navigator) { NavigateUpRoute(navigator) }
                AuthorProfileEntry(
                    navigateUp,
                    handler as BookOrAuthorClickHandler,
                )
            }

            else -> {
                // Remembered on the controller in the same way as the branch 0 callback.
                val navigateUp = remember(navigator) { NavigateUpSignal(navigator) }
                InviteFriendsRoute(
                    navigateUp,
                    handler as TutorialMenuAction,
                )
            }
        }
    }
}
