package io.book.marketplace.ui.navigation

import androidx.compose.animation.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks2.AppNavigator
import app.callbacks2.NavBackStackEntry2
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferScreen

internal class SpecialOfferDestination(
    private val navigator: AppNavigator,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: f_2,
        backStackEntry: NavBackStackEntry2,
    ) {
        // This is remembered per navigator so recomposition keeps the same callback.
        // backStackEntry is ignored because the screen takes no route arguments.
        SpecialOfferScreen(onNavigateUp = remember(navigator) { NavigateUpRoute(navigator) })
    }
}
