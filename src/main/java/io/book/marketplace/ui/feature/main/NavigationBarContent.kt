/*
 * Emits one NavBarItem for each entry in tabs; a tab is selected when its route equals
 * currentRoute, and only the gifts tab gets the unread badge.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.NavigationBarContent(
    currentRoute: MainRoute?,
    showBadge: Boolean,
    onAction: (MainAction) -> Unit,
) {
    tabs.forEach { tab ->
        NavBarItem(
            selected = (currentRoute == tab.route),
            tab = tab,
            hasUnread = if (tab.route is MainRoute.GiftsRoute) showBadge else false,
            onClick = { onAction(BottomBarAction(tab)) },
        )
    }
}
