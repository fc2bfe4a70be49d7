/*
 * Passes the onRetry callback and a transparent colour to ButtonKit as a retry button.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
private fun RetryButtonContent(onRetry: () -> Unit) {
    ButtonKit(onRetry, Color.Transparent)
}
