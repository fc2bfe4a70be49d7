/*
 * Shows a rating as a star icon with a label, and formats the stored value with
 * Formatting.formatOneDecimal.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.text.spans.Formatting
import io.book.marketplace.ui.uikit.BookComponents.IconWithLabel

class StarIconSlot(
    val ratingValue: Float,
) {
    @Composable
    operator fun invoke() {
        // The star painter is remembered across recompositions. The color argument is a fixed
        // literal rather than a theme color, so it stays the same in light and dark themes.
        IconWithLabel(
            painter =
                rememberVectorPainter(
                    image = Icons.Filled.Star,
                ),
            color = Color(0xFFE4E32C),
            text = Formatting.formatOneDecimal(ratingValue),
            modifier = Modifier,
        )
    }
}
