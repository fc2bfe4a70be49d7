/*
 * Snapshot of a book list screen: the loaded books, whether the first page or a further page is
 * loading, a lasting screen error and a one-off error event.
 */
package io.book.marketplace.ui.common.bookslist

import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.domain.feature.book.model.BookExtended

data class BaseBooksListState(
    val books: List<BookExtended>?,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val error: UiError?,
    val errorEvent: UiError?,
) {
    companion object {
        val Empty =
            BaseBooksListState(
                books = null,
                isLoading = false,
                isLoadingMore = false,
                error = null,
                errorEvent = null,
            )
    }
}
