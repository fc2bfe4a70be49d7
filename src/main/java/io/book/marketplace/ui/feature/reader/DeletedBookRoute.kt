package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookScreen

/**
 * A book that is no longer offered ("deleted_book/{id}"): back removes it from the library and
 * closes, contact support opens the support form about this book.
 */
@Composable
fun DeletedBookRoute(navController: NavHostController) {
    val bookId = navController.currentBackStackEntry?.arguments?.getString("id")
    RemovedBookScreen(
        onBackPressed = navController::navigateUp,
        openSupport = { navController.navigate("contact_support?id=$bookId") },
    )
}
