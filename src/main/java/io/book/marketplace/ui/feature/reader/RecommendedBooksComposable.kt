/*
 * Supplies the route content for the recommended-books and edit-library destinations, turning each
 * screen's callbacks into NavController calls.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.editlibrary.EditLibraryScreen
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookScreen
import io.book.marketplace.ui.navigation.navigateToBook

/**
 * The first callback goes back, and the second opens the chosen book through navigateToBook.
 */
fun RecommendedBooksComposable(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RecommendedBookScreen(
        navController::navigateUp,
        { bookId: BookId -> navController.navigateToBook(bookId) },
    )
}

/**
 * Only navigateUp is used here, which NavHostController inherits from NavController.
 */
fun EditLibraryComposable(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    EditLibraryScreen(navController::navigateUp)
}
