/*
 * Lists the user actions a book list screen can send; only OpenBook carries data, the selected
 * book.
 */
package io.book.marketplace.ui.common.bookslist

import io.book.marketplace.domain.feature.book.model.BookExtended

sealed interface BooksListAction {

    data object Refresh : BooksListAction

    data object Retry : BooksListAction

    data object Back : BooksListAction

    class OpenBook(val book: BookExtended) : BooksListAction

    data object Share : BooksListAction

}
