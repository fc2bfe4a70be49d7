/*
 * Navigates from profile and library actions. Mode 0 goes to an author profile, mode 1 goes to the
 * reader for a book, and any other mode goes to the library editor for a reading state.
 */
package io.book.marketplace.ui.navigation

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

// Shared route handler; [mode] selects which route the argument is turned into.
class ProfileRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val userId = item as UserId
                navController.navigate("author_profile/${userId.value}")
            }
            1 -> {
                val bookId = item as BookId
                navController.navigate("reader/${bookId.value}")
            }
            else -> {
                val readingState = item as UserBookInfo.ReadingState
                // The reading state enters the path through its toString() in the string template,
                // with no encoding.
                navController.navigate("edit_library/$readingState")
            }
        }
    }
}
