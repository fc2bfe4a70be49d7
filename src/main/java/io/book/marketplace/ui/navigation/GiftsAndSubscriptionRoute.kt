package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.callbacks2.AppNavigator
import app.callbacks2.NavBackStackEntry2
import routes.ComposableRouteContent

/**
 * Gifts levels and subscription screen route content, selected by [routeId].
 */
internal class GiftsAndSubscriptionRoute(
    private val navigator: AppNavigator,
    private val routeId: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        entry: NavBackStackEntry2,
    ) {
        // routeId 0 shows gifts levels; any other value shows the subscription screen. Each
        // composition builds new callback objects, each wrapping the same navigator with a fixed
        // selector.
        when (routeId) {
            0 -> io.book.marketplace.ui.feature.giftslevels.GiftsLevelsRoute(
                onNavigateBack = { navigator.navigateUp() },
            )

            else -> io.book.marketplace.ui.feature.subscription.SubscriptionScreenWithViewModel(
                onNavigateBack = NavigateUpTrigger2(navigator),
                callbacks = DiscoverMenuAction(navigator, 4),
                onDonationMenuAction = RankingMenuAction(navigator, 3),
            )
        }
    }
}
