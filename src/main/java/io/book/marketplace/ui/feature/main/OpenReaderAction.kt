/*
 * Opens the reader with the book's id, and only afterwards sends CloseAction to the main screen.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.Book

private suspend fun OpenReaderAction(
    openReader: (BookId) -> Unit,
    book: Book,
    actioner: (MainAction) -> Unit,
) {
    openReader(book.id)
    actioner(MainAction.CloseAction)
}
