/*
 * Holds the finished tab's UI state: the loadable list of finished books, which starts at
 * Loadable.Initial.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal data class FinishedState(
    val books: Loadable<List<UserBookInfo>>
) {
    companion object {
        val INITIAL = FinishedState(
            books = Loadable.Initial
        )
    }
}
