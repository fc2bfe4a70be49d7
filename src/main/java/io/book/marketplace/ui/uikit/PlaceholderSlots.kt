/*
 * Supplies slot lambdas: the leading, trailing and bottom slots draw nothing. The cover slot shows
 * a book drawable in a 60 by 120 dp placeholder with a label, using colors read from the current
 * theme.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import percent.PercentRange
import app.reader.theme.ReaderColors

object PlaceholderSlots {
    val leadingSlot: @Composable () -> Unit = {}
    val trailingSlot: @Composable () -> Unit = {}
    val bottomSlot: @Composable () -> Unit = {}
    /**
     * Progress is the constant 0.4, so every use of this slot shows the same value.
     */
    val coverPlaceholderSlot: @Composable () -> Unit = {
        PlaceholderWithLabel(
            progress = PercentRange(0.4f),
            cover = painterResource(R.drawable.book),
            imageOverlayBgColor = ReaderColors.imageOverlayBackground(MaterialTheme.colors),
            progressIndicatorColor = MaterialTheme.colors.onPrimary,
            modifier = Modifier.size(width = 60.dp, height = 120.dp),
        )
    }
}
