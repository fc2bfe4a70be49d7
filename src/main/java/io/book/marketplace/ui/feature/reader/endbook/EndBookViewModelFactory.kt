/*
 * Creates an EndBookViewModel from a book and a next-book callback, while the implementation
 * supplies the PushNotificationsManager the view model also needs.
 */
package io.book.marketplace.ui.feature.reader.endbook

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.feature.reader.OpenNextBookFunction

interface EndBookViewModelFactory {

    fun create(
        book: BookExtended,
        openNextBook: OpenNextBookFunction
    ): EndBookViewModel
}
