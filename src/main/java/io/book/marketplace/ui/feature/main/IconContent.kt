/*
 * Draws a painter as a Material 3 icon without a content description, so it reads as decorative.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
private fun IconContent(painter: Painter) {
    Icon(
        painter = painter,
        contentDescription = null
    )
}
