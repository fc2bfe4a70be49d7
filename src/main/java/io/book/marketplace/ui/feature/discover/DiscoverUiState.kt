/*
 * Immutable snapshot the discover screen renders: the selected tab plus, for each offered tab, its
 * string and drawable resource ids for title and icon.
 */
package io.book.marketplace.ui.feature.discover

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import kotlinx.collections.immutable.ImmutableList

data class DiscoverUiState(
    val selectedTab: DiscoverTab,
    val tabs: ImmutableList<DiscoverTabUiState>
) {
    data class DiscoverTabUiState(
        val tab: DiscoverTab,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
    )
}
