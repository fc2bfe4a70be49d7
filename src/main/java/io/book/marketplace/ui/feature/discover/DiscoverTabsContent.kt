/*
 * Renders one selectable chip per tab and marks only the chip whose tab equals selectedTab.
 * Tapping a chip sends SelectTab with that chip's tab to the callback.
 */
package io.book.marketplace.ui.feature.discover

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.ui.uikit.SelectableChip
import kotlinx.collections.immutable.ImmutableList

internal class DiscoverTabsContent(
    private val tabs: ImmutableList<DiscoverUiState.DiscoverTabUiState>,
    private val selectedTab: DiscoverTab,
    private val onTabSelected: (DiscoverAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Chips appear in list order, and selection is compared by the tab value, not the chip's
        // position.
        tabs.forEach { tab ->
            SelectableChip(
                title = stringResource(tab.titleRes),
                selected = tab.tab == selectedTab,
                textStyle = MaterialTheme.typography.subtitle2,
                onClick = {
                    onTabSelected(DiscoverAction.SelectTab(tab.tab))
                },
                badgeCount = tab.iconRes
            )
        }
    }
}
