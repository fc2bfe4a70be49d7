/*
 * Turns the rank filter screen state into what the UI draws. A missing filter gives Empty.
 * Otherwise each sort option gets its title and icon resources and keeps its checked flag, and
 * tags are mapped with toUiModel.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.ui.common.model.CheckedItem
import io.book.marketplace.ui.common.model.toUiModel

fun RankFilterState.toUiState(): RankFilterUiState {
    val currentFilter = filter ?: return RankFilterUiState.Empty

    val sortOptions = currentFilter.sort.map { item ->
        val (titleRes, iconRes) = when (item.value) {
            BookSort.POPULAR -> R.string.commons_sort_rating to R.drawable.ic_popular
            BookSort.NEWEST -> R.string.commons_sort_newest to R.drawable.ic_newest
            BookSort.VIEWS -> R.string.commons_sort_most_viewed to R.drawable.ic_views
        }
        CheckedItem(
            RankFilterUiState.Content.SortOptionUiState(
                id = item.value,
                titleRes = titleRes,
                iconRes = iconRes
            ),
            item.checked
        )
    }

    return RankFilterUiState.Content(
        sortOptions = sortOptions,
        tags = currentFilter.tags.map { it.toUiModel() },
        closeScreen = closeScreen
    )
}
