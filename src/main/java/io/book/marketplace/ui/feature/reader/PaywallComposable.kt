/*
 * Supplies the paywall destination's content, giving PaywallScreen callbacks to open any route, go
 * back, or open a book.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.reader.paywall.PaywallScreen
import io.book.marketplace.ui.navigation.navigateToBook

/**
 * The route callback navigates without popping the paywall first, unlike the disclaimer flow, so
 * going back from that route returns to the paywall.
 */
fun PaywallComposable(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PaywallScreen(
        { route: String -> navController.navigate(route) },
        { navController.navigateUp() },
        { bookId: BookId -> navController.navigateToBook(bookId) },
    )
}
