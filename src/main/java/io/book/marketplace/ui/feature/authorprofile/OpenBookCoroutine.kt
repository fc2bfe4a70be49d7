/*
 * Opens the book first, then sends BookOpened so the pending openBook in state is cleared.
 */
package io.book.marketplace.ui.feature.authorprofile

import io.book.marketplace.domain.feature.book.model.Book

internal suspend inline fun openBookCoroutine(
    crossinline openBook: (Book) -> Unit,
    book: Book,
    viewModel: AuthorProfileViewModel,
) {
    openBook(book)
    viewModel.onAction(AuthorProfileAction.BookOpened)
}
