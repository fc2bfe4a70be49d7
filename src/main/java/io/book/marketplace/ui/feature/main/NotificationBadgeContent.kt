/*
 * Draws a small Material 3 badge dot in the secondary colour only when show is true; otherwise it
 * emits nothing.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun BoxScope.NotificationBadgeContent(
    show: Boolean,
) {

    if (show) {
        Badge(
            containerColor = MaterialTheme.colorScheme.secondary,
        )
    }

}
