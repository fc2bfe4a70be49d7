/*
 * Emits a content-free Badge dot in the secondary colour only while show is true; when show is
 * false, the badge slot stays empty.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.UnreadBadgeContent(
    show: Boolean,
) {
    if (show) {
        Badge(
            containerColor = MaterialTheme.colorScheme.secondary,
        )
    }
}
