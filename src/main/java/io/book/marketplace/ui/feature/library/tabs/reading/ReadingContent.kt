/*
 * What the reading tab can show: a failure, a loading indicator, or the read and want-to-read book
 * lists.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal sealed interface ReadingContent {
    data class Content(
        val recentlyReadBooks: ArrayList<UserBookInfo>,
        val wantToReadBooks: ArrayList<UserBookInfo>,
    ) : ReadingContent

    object Loading : ReadingContent
    object Error : ReadingContent
}
