/*
 * Draws the string given at construction in the Material theme's overline text style each time the
 * instance is invoked.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

private class TextContent(
    private val text: String
) {

    @Composable
    operator fun invoke() {
        Text(
            text = text,
            style = MaterialTheme.typography.overline
        )
    }

}
