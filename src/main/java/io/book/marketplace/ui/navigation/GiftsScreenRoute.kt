/*
 * Shows the gifts screen and routes each of its exits through the navigator: back pops the stack,
 * and the other actions each construct a navigation helper bound to the same navigator and a fixed
 * index.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent

/**
 * Gifts screen route content.
 */
internal class GiftsScreenRoute(
    private val navigator: NavHostController,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The lambda-wrapped actions create their helper only when tapped, while openEditProfile
        // and openUrl are built during each composition and handed over as objects.
        io.book.marketplace.ui.feature.gifts.GiftsScreen(
            onBackPressed = { navigator.navigateUp() },
            openWeeklyRating = { RankingMenuAction(navigator, 2)() },
            openSubscriptions = { AccountMenuAction(navigator, 0)() },
            openEditProfile = NavigateReplenishmentOrEditProfile(navigator, 1),
            openSignIn = { DiscoverMenuAction(navigator, 2)() },
            openGiftsLevels = { SettingsMenuAction(navigator, 0)() },
            openUrl = ExternalLinkRoutes(navigator, 3),
        )
    }
}
