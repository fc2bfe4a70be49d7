/*
 * Supplies the transaction history route's content. It builds a navigate-up callback from the
 * controller and passes it to the screen, and it does not use the animation scope or the
 * back-stack entry.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryScreen

class TransactionHistoryRouteLambda(
    val navigator: NavHostController,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The navigate-up callback is remembered for as long as the controller instance stays the same.
        val navigateUp = remember(navigator) { NavigateUpRoute(navigator) }
        // Back navigation is the only callback this route gives the screen.
        TransactionHistoryScreen(
            navigateUp,
        )
    }
}
