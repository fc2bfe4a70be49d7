/*
 * Builds navigation callbacks that leave the current screen, either swapping it for the
 * deleted-book screen or handing a review result to the previous entry.
 */
package io.book.marketplace.ui.feature.reader

import androidx.navigation.NavController
import io.book.marketplace.domain.common.model.BookId

/**
 * navigateUp runs before navigate, so going back from deleted_book/<id> skips the screen that
 * raised it.
 */
fun deletedBookAction(navController: NavController): (BookId) -> Unit = { bookId ->
    navController.navigateUp()
    navController.navigate("deleted_book/" + bookId.value)
}

// Hands the review result back to the previous screen before leaving
fun bookReviewResultAction(navController: NavController): (Boolean) -> Unit = { isSuccess ->
    navController.previousBackStackEntry?.savedStateHandle?.set("book_review_result_is_success", isSuccess)
    navController.navigateUp()
}
