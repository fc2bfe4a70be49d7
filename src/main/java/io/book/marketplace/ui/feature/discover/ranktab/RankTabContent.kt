/*
 * Models the rank tab's screen as exactly one of three cases: loading, error, or content that
 * carries the genre list, selection, filter flag, books and pending navigation.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.discover.model.RankGenre
import kotlinx.collections.immutable.ImmutableList

internal sealed interface RankTabContent {

    object Loading : RankTabContent

    object Error : RankTabContent

    data class Content(
        val genres: ImmutableList<RankGenre>,
        val selectedGenre: RankGenre,
        val isFilterSelected: Boolean,
        val booksState: BooksState,
        val openFilter: Boolean,
        val openBook: Book?,
    ) : RankTabContent
}
