/*
 * Wraps a book and an action callback as a no-argument function that sends OpenBook for that book
 * when invoked.
 */
package io.book.marketplace.ui.feature.authorprofile

import io.book.marketplace.domain.feature.book.model.BookExtended

internal class OpenBookAction(
    private val book: BookExtended,
    private val callback: (AuthorProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(AuthorProfileAction.OpenBook(book))
    }
}
