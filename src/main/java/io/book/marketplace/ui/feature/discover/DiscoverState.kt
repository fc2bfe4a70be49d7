/*
 * Holds the discover screen's chosen language and tab.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.localization.model.Language

data class DiscoverState(
    val selectedLanguage: Language,
    val selectedTab: DiscoverTab
) {
    companion object {
        /**
         * ResetFilters returns the screen to this tab.
         */
        val defaultTab = DiscoverTab.TOP
    }
}
