/*
 * Builds the composable content for three navigation destinations from one factory. routeIndex
 * picks the screen, and argument is an untyped function that is cast to the callback type that
 * screen expects.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.book.marketplace.ui.feature.appIcons.AppIconsScreen
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardRoute
import io.book.marketplace.ui.feature.main.BookDetailsHandler
import io.book.marketplace.ui.feature.toptrending.TopTrendingScreen

// Content shared by three routes; routeIndex selects which screen is shown.
internal fun routeComposable(
    navController: NavHostController,
    argument: Function<*>,
    routeIndex: Int
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    if (routeIndex == 0) {
        // Index 0 treats argument as an AccountMenuAction. If a different function type is passed,
        // the cast throws a ClassCastException during composition.
        AppIconsScreen(
            onBackPressed = { navController.navigateUp() },
            openSubscriptions = argument as AccountMenuAction
        )
    } else if (routeIndex == 1) {
        // The back callback is remembered with navController as its key, so the same lambda is
        // kept across recompositions.
        InviteFriendsRewardRoute(
            remember(navController) {
                {
                    navController.navigateUp()
                }
            },
            argument as AccountMenuAction
        )
    } else {
        // Any index other than 0 or 1, such as 2 or -1, ends up here and needs a
        // BookDetailsHandler.
        TopTrendingScreen(
            onBackPressed = { navController.navigateUp() },
            openBook = argument as BookDetailsHandler
        )
    }
}
