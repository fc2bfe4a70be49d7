/*
 * Screen model for the rank filter: Empty while no filter exists, otherwise Content with checkable
 * sort options, checkable tags and a closeScreen flag.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.ui.common.model.CheckedItem
import io.book.marketplace.domain.feature.booktag.model.BookTag

sealed interface RankFilterUiState {
    object Empty : RankFilterUiState
    data class Content(
        val sortOptions: List<CheckedItem<SortOptionUiState>>,
        val tags: List<CheckedItem<BookTag>>,
        val closeScreen: Boolean
    ) : RankFilterUiState {
        /**
         * Holds resource ids rather than text, so strings and icons are resolved where the UI
         * draws them.
         */
        data class SortOptionUiState(
            val id: BookSort,
            @param:StringRes val titleRes: Int,
            @param:DrawableRes val iconRes: Int
        )
    }
}
