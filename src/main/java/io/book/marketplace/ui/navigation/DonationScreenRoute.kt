/*
 * Shows the donation screen, connecting back to the navigator and forwarding two injected
 * callbacks: the store opener is wrapped so it always receives the author-donations destination,
 * while the subscription action passes through as is.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.common.UiDestination

/**
 * Donation screen route content.
 */
internal class DonationScreenRoute(
    private val navigator: NavHostController,
    private val openStore: SearchReplenishRoutes,
    private val openSubscription: SubscriptionMenuAction,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back calls navigateUp, so it returns to whichever entry sits beneath this one; the
        // entry's arguments are not read.
        io.book.marketplace.ui.feature.donation.DonationScreen(
            onBackPressed = { navigator.navigateUp() },
            // The store opens with the donations as its screen context.
            openStore = { openStore(UiDestination.AUTHOR_DONATIONS) },
            openSubscription = openSubscription,
        )
    }
}
