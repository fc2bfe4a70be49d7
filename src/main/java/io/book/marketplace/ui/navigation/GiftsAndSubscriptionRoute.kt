/*
 * Chooses a screen by routeId and wires its exits to the navigator: 0 shows gifts levels, every
 * other value shows subscriptions.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent

/**
 * Gifts levels and subscription screen route content, selected by [routeId].
 */
internal class GiftsAndSubscriptionRoute(
    private val navigator: NavHostController,
    private val routeId: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // routeId is fixed at construction, so the branch never changes across recompositions; 1,
        // -1 or 5 all reach subscriptions, where the privacy and terms handlers build a new action
        // object on each click and invoke it immediately.
        when (routeId) {
            0 -> io.book.marketplace.ui.feature.giftslevels.GiftsLevelsRoute(
                onBackPressed = { navigator.navigateUp() },
            )

            else -> io.book.marketplace.ui.feature.subscription.SubscriptionScreenWithViewModel(
                onBackPressed = NavigateUpTrigger2(navigator),
                openPrivacyPolicy = { DiscoverMenuAction(navigator, 4)() },
                openTerms = { RankingMenuAction(navigator, 3)() },
            )
        }
    }
}
