/*
 * Emits the tabs as rail items, centred vertically.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ColumnScope.NavigationRailContent(
    currentRoute: MainRoute?,
    showBadge: Boolean,
    onAction: (MainAction) -> Unit,
) {
    // This spacer and the one below have equal weight and split the free height between them, so
    // the items stay centred.
    Spacer(modifier = Modifier.weight(1f, fill = true))
    // As in the bottom bar, only the gifts tab shows showBadge, and a click sends a
    // BottomBarAction for that tab.
    tabs.forEach { tab ->
        NavRailItem(
            selected = (currentRoute == tab.route),
            tab = tab,
            hasUnread = if (tab.route is MainRoute.GiftsRoute) showBadge else false,
            onClick = { onAction(BottomBarAction(tab)) },
            null,
        )
    }
    Spacer(modifier = Modifier.weight(1f, fill = true))
}
