/*
 * Click handler that sends ViewedAction.BookSelected carrying the bound book's id to the given
 * action on each invoke.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

class ViewedBookClick(
    private val book: UserBookInfo,
    private val action: (ViewedAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        action(ViewedAction.BookSelected(bookId = book.id))
    }
}
