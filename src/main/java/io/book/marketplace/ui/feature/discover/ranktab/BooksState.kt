/*
 * Load state of the rank tab's book list: loading, failed, or loaded with the books so far, the
 * page, and flags for loading more and for a complete list.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.book.model.BookExtended
import kotlinx.collections.immutable.ImmutableList

sealed interface BooksState {
    object Loading : BooksState
    object Error : BooksState
    data class Success(
        val books: ImmutableList<BookExtended>,
        val isLoadingMore: Boolean,
        val page: Int,
        val isFullyLoaded: Boolean,
    ) : BooksState
}
