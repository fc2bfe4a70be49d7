package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.navigation.NavigateAction
import app.serialization.GiftPurchaseAction
import app.serialization.GiftRedeemAction
import routes.ComposableRouteContent

/**
 * Gifts screen route content.
 */
internal class GiftsScreenRoute(
    private val navigator: NavHostController,
    private val giftsState: FixedRouteClickHandler,
    private val onItemClick: NavigateAction,
    private val onPurchaseClick: GiftPurchaseAction,
    private val onRedeemClick: GiftRedeemAction,
    private val onCloseClick: TutorialMenuAction,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // All click handlers come from the constructor except invoke, which is a new
        // ExternalLinkRoutes with selector 3 built on each composition. Back calls navigateUp
        // directly rather than any of these handlers.
        io.book.marketplace.ui.feature.gifts.GiftsScreen(
            onNavigateBack = { navigator.navigateUp() },
            giftsState = giftsState,
            onItemClick = onItemClick,
            onPurchaseClick = onPurchaseClick,
            onRedeemClick = onRedeemClick,
            onCloseClick = onCloseClick,
            invoke = ExternalLinkRoutes(navigator, 3),
        )
    }
}
