/*
 * Draws a full-width, 72dp-high surface in the theme's large shape and fills it with BadgeContent
 * for the given label.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Badge(label: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so this height and width are chained after whatever it
    // already sets.
    Surface(
        modifier = modifier
            .height(72.dp)
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large
    ) {
        BadgeContent(label)
    }
}
