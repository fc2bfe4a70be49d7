/*
 * Suspends while the holder's userBooksRepository stores the new library status for one book.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.common.model.BookId

internal suspend fun BestMatchStateHolderImpl.changeLibraryStatus(
    bookId: BookId,
    newStatus: Boolean
) {
    userBooksRepository.updateLibraryStatus(bookId, newStatus)
}
