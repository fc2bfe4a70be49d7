/*
 * Draws a Material 3 icon with no content description; the BoxScope receiver lets BadgedBox
 * content call it.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun BoxScope.BadgedIconContent(icon: Painter) {
    Icon(painter = icon, contentDescription = null)
}
