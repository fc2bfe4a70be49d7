/*
 * Stores a new first-LordaZa value by copying the book's state and swapping it back in through
 * replaceBookItem.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.BookId

internal fun BookDetailsViewModel.lordaZaUpdateCoroutine(
    bookId: BookId,
    content: Loadable<BookDetailsState.LordaZa>
) {
    findBookItem(bookId)
        .copy(firstLordaZa = content)
        .let(::replaceBookItem)
}
