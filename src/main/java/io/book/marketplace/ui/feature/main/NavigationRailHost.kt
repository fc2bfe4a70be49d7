/*
 * Puts the tabs in a Material 3 NavigationRail on the surface colour; the rail's column content
 * supplies the ColumnScope that NavigationRailContent needs.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.runtime.Composable

@Composable
internal fun NavigationRailHost(
    currentRoute: MainRoute?,
    showBadge: Boolean,
    onAction: (MainAction) -> Unit,
) {
    NavigationRail(
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        NavigationRailContent(
            currentRoute = currentRoute,
            showBadge = showBadge,
            onAction = onAction,
        )
    }
}
