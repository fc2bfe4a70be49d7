/*
 * Holds the rank tab's raw state, where a null field means the data has not arrived yet; toContent
 * turns such gaps into Loading or Error depending on isError.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankGenre

internal data class RankTabState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val rankFilter: RankFilter? = null,
    val genres: List<RankGenre>? = null,
    val selectedGenre: RankGenre? = null,
    val booksState: BooksState = BooksState.Loading,
    val openFilter: Boolean = false,
    val openBook: Book? = null,
)
