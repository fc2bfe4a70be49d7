package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.NavigationBarContent(
    currentRoute: MainNavigationRoute?,
    showBadge: Boolean,
    onAction: (MainAction) -> Unit,
) {
    // A tab is selected when its route is equal, so a null currentRoute selects none. Only the
    // Gifts tab can show the badge.
    tabs.forEach { tab ->
        NavBarItem(
            selected = (currentRoute == tab.route),
            tab = tab,
            hasUnread = if (tab.route is MainNavigationRoute.Gifts) showBadge else false,
            onClick = { onAction(BottomBarAction(tab)) },
        )
    }
}
