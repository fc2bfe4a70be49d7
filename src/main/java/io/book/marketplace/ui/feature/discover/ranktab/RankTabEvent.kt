/*
 * Events the rank tab screen reacts to. Only GenreSelected and BookClicked carry data: the genre
 * to switch to and the tapped book.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.discover.model.RankGenre

sealed interface RankTabEvent {
    object BackClicked : RankTabEvent
    class GenreSelected(val value: RankGenre) : RankTabEvent
    object Refresh : RankTabEvent
    object LoadMore : RankTabEvent
    object Retry : RankTabEvent
    object ScrollToTop : RankTabEvent
    object FilterClicked : RankTabEvent
    class BookClicked(val book: Book) : RankTabEvent
    object Share : RankTabEvent
    object Dismiss : RankTabEvent
}
