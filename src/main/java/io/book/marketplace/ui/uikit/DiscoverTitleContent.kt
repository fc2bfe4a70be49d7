/*
 * Renders the fixed text Discover with default Text styling, for PreviewContent.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class DiscoverTitleContent {
    @Composable
    operator fun invoke() {
        Text("Discover")
    }
}
