/*
 * Builds the end-of-book component for a book, giving it the notifications manager this factory
 * holds.
 */
package io.book.marketplace.ui.feature.reader.endbook

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.manager.PushNotificationsManager
import io.book.marketplace.ui.feature.reader.OpenNextBookFunction

/** Builds the end-of-book component with the app's notifications manager. */
class EndBookViewModelFactoryImpl(
    private val pushNotificationsManager: PushNotificationsManager,
) : EndBookViewModelFactory {
    /**
     * The book and the next-book callback come from the caller; only the manager is shared between
     * the components made.
     */
    override fun create(book: BookExtended, openNextBook: OpenNextBookFunction) =
        EndBookViewModel(book, pushNotificationsManager, openNextBook)
}
