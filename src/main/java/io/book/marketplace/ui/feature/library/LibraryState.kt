/*
 * Builds the library screen state: one tab entry per LibraryTab value, each paired with an icon
 * and a title resource, plus the selected tab, which starts at READING.
 */
package io.book.marketplace.ui.feature.library

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.book.marketplace.R
import io.book.marketplace.domain.feature.library.model.LibraryTab
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class LibraryState(
    val tabs: ImmutableList<TabUiState>,
    val selectedTab: LibraryTab,
) {
    data class TabUiState(
        val tab: LibraryTab,
        @DrawableRes val imageRes: Int,
        @StringRes val titleRes: Int,
    )

    companion object {
        /**
         * Tab order follows the declaration order of LibraryTab.entries, and the exhaustive when
         * means a new enum value will not compile until it gets resources here.
         */
        val initialState = LibraryState(
            tabs = LibraryTab.entries.map { tab ->
                val (imageRes, titleRes) = when (tab) {
                    LibraryTab.READING -> R.drawable.ic_reading to R.string.reading
                    LibraryTab.VIEWED -> R.drawable.ic_bookmark to R.string.viewed
                    LibraryTab.FINISHED -> R.drawable.ic_completed to R.string.finished
                }
                TabUiState(
                    tab = tab,
                    imageRes = imageRes,
                    titleRes = titleRes,
                )
            }.toImmutableList(),
            selectedTab = LibraryTab.READING,
        )
    }
}
