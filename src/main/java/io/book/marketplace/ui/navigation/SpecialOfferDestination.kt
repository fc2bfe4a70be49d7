/*
 * Shows the special offer screen, whose back action calls navigateUp on the controller.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferScreen

internal class SpecialOfferDestination(
    private val navigator: NavHostController,
) : ComposableRouteContent {

    @Composable
    override operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // remember keyed on navigator keeps one NavigateUpRoute across recompositions and makes a
        // new one only when the controller changes.
        SpecialOfferScreen(onBackPressed = remember(navigator) { NavigateUpRoute(navigator) })
    }
}
