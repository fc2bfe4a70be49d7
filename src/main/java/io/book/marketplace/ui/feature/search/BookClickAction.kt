/*
 * Binds a book to the action callback, giving a no-argument click handler that sends BookClicked.
 */
package io.book.marketplace.ui.feature.search

import io.book.marketplace.domain.feature.book.model.BookExtended

class BookClickAction(
    private val book: BookExtended,
    private val onTagSelected: (action: SearchAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onTagSelected(SearchAction.BookClicked(book))
    }
}
