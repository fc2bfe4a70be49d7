/*
 * Holds the book list's load state, starting at Loadable.Initial, which the tab shows as loading.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal data class ReadingState(
    val booksRecentlyRead: Loadable<List<UserBookInfo>>,
) {
    companion object {
        val initial = ReadingState(Loadable.Initial)
    }
}
