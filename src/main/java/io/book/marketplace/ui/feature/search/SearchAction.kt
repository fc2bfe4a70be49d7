package io.book.marketplace.ui.feature.search

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

/**
 * Everything the search screen sends. BookOpened and TagBooksOpened report that the screen has
 * navigated to the requested book or tag, so the request is not repeated.
 */
sealed interface SearchAction {
    data object Init : SearchAction
    data object Back : SearchAction
    data object Retry : SearchAction
    data object Submit : SearchAction
    data object LoadMore : SearchAction
    class QueryChanged(val query: String) : SearchAction
    class BookClicked(val book: BookExtended) : SearchAction
    class TagClicked(val tag: BookTag) : SearchAction
    data object BookOpened : SearchAction
    data object TagBooksOpened : SearchAction
}
