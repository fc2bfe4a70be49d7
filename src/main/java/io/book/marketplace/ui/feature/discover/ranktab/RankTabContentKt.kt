/*
 * Maps the nullable view-model state to a screen case: each missing required piece yields Error
 * when isError is set and Loading otherwise, so only a complete state becomes Content.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import kotlinx.collections.immutable.toImmutableList

internal fun RankTabState.toContent(): RankTabContent {
    // Checks run in the order filter, genres, selected genre, and the first null decides the
    // result.
    val filter = rankFilter ?: return if (isError) {
        RankTabContent.Error
    } else {
        RankTabContent.Loading
    }
    val genres = genres ?: return if (isError) {
        RankTabContent.Error
    } else {
        RankTabContent.Loading
    }
    val selectedGenre = selectedGenre ?: return if (isError) {
        RankTabContent.Error
    } else {
        RankTabContent.Loading
    }
    return RankTabContent.Content(
        genres = genres.toImmutableList(),
        selectedGenre = selectedGenre,
        isFilterSelected = !filter.isDefault,
        booksState = booksState,
        openFilter = openFilter,
        openBook = openBook,
    )
}
