/*
 * Holds the whole search screen state as an immutable value that the view model replaces through
 * copy on each change. A null loading means no load is running, and a null searchResult means no
 * results are held, which is not the same as an empty list.
 */
package io.book.marketplace.ui.feature.search

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.search.model.BookSearch
import io.book.marketplace.domain.feature.search.model.DefaultSearchData
import io.book.marketplace.ui.common.ExecutionMode

data class SearchState(
    val loading: ExecutionMode?,
    val isError: Boolean,
    val query: String,

    val defaultState: Loadable<DefaultSearchData>,
    val searchResult: List<BookSearch>?,
    val isFullLoaded: Boolean,
    val openBook: Book?,
    val openTagBooks: BookTag?
) {
    companion object {
        val INITIAL = SearchState(
            loading = null,
            isError = false,
            query = "",
            defaultState = Loadable.Initial,
            searchResult = null,
            isFullLoaded = false,
            openBook = null,
            openTagBooks = null
        )
    }
}
