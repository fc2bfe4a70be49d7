/*
 * Returns a composable lambda rather than drawing at once, so callers can pass it as slot content;
 * the lambda draws the painter at a fixed square size with no content description.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

internal fun painterContent(
    painter: Painter,
    size: Dp
): @Composable () -> Unit = {
    Image(
        modifier = Modifier.size(size),
        painter = painter,
        contentDescription = null
    )
}
