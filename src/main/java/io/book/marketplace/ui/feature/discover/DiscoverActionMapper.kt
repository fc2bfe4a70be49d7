/*
 * Adapts a book-id click into an OpenBook action passed to the given callback.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.common.model.BookId

internal class DiscoverActionMapper(
    private val onAction: (DiscoverAction) -> Unit
) : (BookId) -> Unit {
    override fun invoke(bookId: BookId) {
        onAction(DiscoverAction.OpenBook(bookId))
    }
}
