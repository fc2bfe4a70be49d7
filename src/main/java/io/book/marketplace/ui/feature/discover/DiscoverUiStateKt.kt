/*
 * Converts the view model's DiscoverState into DiscoverUiState. The selected tab is copied through
 * unchanged. The tab list is chosen by content language, and each tab is then paired with its
 * title string and icon drawable.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.R
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.localization.model.Language
import kotlinx.collections.immutable.toImmutableList

internal fun DiscoverState.buildUiState(): DiscoverUiState {
    return DiscoverUiState(
        selectedTab = selectedTab,
        tabs = (

            // Tabs offered for the selected content language
            when (selectedLanguage) {
                Language.EN -> listOf(DiscoverTab.TOP, DiscoverTab.RANK, DiscoverTab.NEW)
                // ES content gets only TOP and RANK, so its tab row has two entries, mapped below
                // to common_top/library_icon_top and common_rank/library_icon_rank.
                Language.ES -> listOf(DiscoverTab.TOP, DiscoverTab.RANK)
            }.map { tab ->
                val (titleRes, iconRes) = when (tab) {
                    DiscoverTab.TOP -> R.string.common_top to R.drawable.library_icon_top
                    DiscoverTab.RANK -> R.string.common_rank to R.drawable.library_icon_rank
                    DiscoverTab.NEW -> R.string.common_new to R.drawable.library_icon_new
                }
                DiscoverUiState.DiscoverTabUiState(
                    tab = tab,
                    titleRes = titleRes,
                    iconRes = iconRes
                )
            }
        ).toImmutableList()
    )
}
