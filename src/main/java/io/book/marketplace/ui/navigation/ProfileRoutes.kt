package io.book.marketplace.ui.navigation

import app.callbacks2.e
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

// Shared route handler; [mode] selects which route the argument is turned into.
class ProfileRoutes(
    @JvmField val navController: app.callbacks2.Q_2,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Any mode other than 0 or 1 expects a ReadingState.
        when (mode) {
            0 -> {
                val userId = item as UserId
                // TagRoutes builds the same author_profile route for its non-zero mode.
                navController.e("author_profile/${userId.value}")
            }
            1 -> {
                val bookId = item as BookId
                navController.e("reader/${bookId.value}")
            }
            else -> {
                val readingState = item as UserBookInfo.ReadingState
                // The route segment is the reading state's toString.
                navController.e("edit_library/$readingState")
            }
        }
    }
}
