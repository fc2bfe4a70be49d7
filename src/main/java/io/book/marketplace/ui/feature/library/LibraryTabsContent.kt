/*
 * Draws one selectable chip per tab in the state, marks the chip whose tab equals selectedTab, and
 * sends a SelectTab action when a chip is tapped.
 */
package io.book.marketplace.ui.feature.library

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.book.marketplace.ui.uikit.SelectableChip

internal class LibraryTabsContent(
    private val state: LibraryState,
    private val onAction: (LibraryAction) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() = with(state) {
        // Each click lambda is remembered per onAction and tab state, so recompositions reuse the
        // same instance until either one changes.
        tabs.forEach { tabState ->
            SelectableChip(
                title = stringResource(tabState.titleRes),
                selected = tabState.tab == selectedTab,
                textStyle = MaterialTheme.typography.subtitle2,
                onClick = remember(onAction, tabState) {
                    { onAction(LibraryAction.SelectTab(tabState.tab)) }
                },
            )
        }
    }
}
