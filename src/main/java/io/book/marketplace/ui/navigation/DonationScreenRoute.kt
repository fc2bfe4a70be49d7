package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.viewmodel.DonationViewModel
import routes.ComposableRouteContent

/**
 * Donation screen route content.
 */
internal class DonationScreenRoute(
    private val navigator: NavHostController,
    private val viewModel: DonationViewModel,
    private val callbacks: SubscriptionMenuAction,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // viewModel and callbacks belong to the route, so each composition of this entry reuses
        // those instances instead of creating them here.
        io.book.marketplace.ui.feature.donation.DonationScreen(
            onNavigateBack = { navigator.navigateUp() },
            viewModel = viewModel,
            callbacks = callbacks,
        )
    }
}
