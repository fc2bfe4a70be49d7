/*
 * Lists the user actions the finished-books tab sends to its view model.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.domain.common.model.BookId

internal sealed interface FinishedAction {
    object Refresh : FinishedAction
    object ChooseNovel : FinishedAction
    class BookSelected(val bookId: BookId) : FinishedAction
}
