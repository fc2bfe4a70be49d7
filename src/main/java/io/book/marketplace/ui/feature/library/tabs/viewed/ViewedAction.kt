/*
 * Actions the viewed tab submits to its view model; only BookSelected carries data, a book id.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import io.book.marketplace.domain.common.model.BookId

sealed interface ViewedAction {
    class BookSelected(val bookId: BookId) : ViewedAction
    object BookTapped : ViewedAction
    object Refresh : ViewedAction
    object Dismiss : ViewedAction
    object Clear : ViewedAction
}
