/*
 * Forwards the book id to the user books repository's updateLastSeenTime and suspends until it
 * returns.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.common.model.BookId

internal suspend fun BookDetailsViewModel.updateBookLastSeenTime(bookId: BookId) {
    userBooksRepository.updateLastSeenTime(bookId)
}
