/*
 * Fills a lazy grid for the finished tab with a full-width empty-library header first, then one
 * cell per loaded book.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.ui.feature.library.LibraryAction

internal class FinishedGridContent(
    private val state: FinishedState,
    private val onHeaderAction: (LibraryAction) -> Unit,
    private val onBookAction: (FinishedAction) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.item(span = {
            GridItemSpan(maxLineSpan)
        }) {
            EmptyLibraryItem(actioner = onHeaderAction).run { Content() }
        }
        // When the books are not loaded, getOrNull gives null and orEmpty turns it into an empty
        // list, so only the header is emitted.
        val books = state.books.getOrNull().orEmpty()
        scope.items(books.size) { index ->
            BookGridItem(books, onBookAction).run { Content(index) }
        }
    }
}
