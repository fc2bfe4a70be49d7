/*
 * Turns the book load state into what the reading tab draws. An error is checked first, and any
 * state that is neither an error nor a success shows as loading.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.isError
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal fun ReadingState.toReadingContent(): ReadingContent = when {
    booksRecentlyRead.isError() -> ReadingContent.Error

    booksRecentlyRead is Loadable.Success -> {
        // Books whose state is neither READ nor WANT_TO_READ go into neither list.
        val recentlyRead = booksRecentlyRead.value.filterTo(ArrayList()) {
            it.readingState == UserBookInfo.ReadingState.READ
        }
        val wantToRead = booksRecentlyRead.value.filterTo(ArrayList()) {
            it.readingState == UserBookInfo.ReadingState.WANT_TO_READ
        }
        ReadingContent.Content(recentlyRead, wantToRead)
    }

    else -> ReadingContent.Loading
}
