/*
 * Immutable state for the viewed tab: the loadable book list, a flag under which ViewedScreen
 * composes ViewedScreenEffect, and an optional id passed to BookClickEffect.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

data class ViewedState(
    val booksRecentlyViewed: Loadable<List<UserBookInfo>>,
    val openTopTrending: Boolean,
    val openReader: BookId?,
) {

    companion object {

        val Default = ViewedState(
            booksRecentlyViewed = Loadable.Initial,
            openTopTrending = false,
            openReader = null,
        )
    }
}
