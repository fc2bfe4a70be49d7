/*
 * Chooses among three screens by routeId, all bound to the same navigator: 0 edit profile, 1
 * public profile, any other value the reader.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.common.UiDestination

/**
 * Edit profile, profile and reader screen route content, selected by [routeId].
 */
internal class ProfileAndReaderRoute(
    private val target: NavHostController,
    private val routeId: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // routeId is set at construction, so for example 2 or -1 both reach the reader branch.
        when (routeId) {
            0 -> io.book.marketplace.ui.feature.editprofile.EditProfileRoute(
                { target.navigateUp() },
            )
            // Public profile opens books through a BookRoutes object on the same navigator with
            // index 1, built during composition.
            1 -> io.book.marketplace.ui.feature.publicprofile.PublicProfileScreen(
                onBackPressed = NavigateUpBackHandler(target),
                openBook = BookRoutes(target, 1),
            )
            else -> io.book.marketplace.ui.feature.reader.ReaderRoute(target)
        }
    }
}
