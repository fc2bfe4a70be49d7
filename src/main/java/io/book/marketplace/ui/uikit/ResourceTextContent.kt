/*
 * Fills the available space, optionally paints a start-aligned onPrimary bar across a fraction of
 * the width, and centres a string resource over it in the button text style.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * Composable content for a string resource drawn over an optional fill
 * covering the given fraction of the width.
 */
internal class ResourceTextContent(
    private val stringResId: Int,
    private val width: Float?
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize makes the bar's width fraction and full height relative to the caller's
        // bounds.
        Box(modifier = Modifier.fillMaxSize()) {
            // A null width draws no bar; otherwise width is the fillMaxWidth fraction, so 0.25
            // paints the first quarter and 1 the whole box.
            if (width != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(width)
                        .fillMaxHeight()
                        .background(color = MaterialTheme.colors.onPrimary, shape = RectangleShape)
                )
            }
            // Declared after the bar so it is drawn on top of it.
            Text(
                text = stringResource(stringResId),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.background,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    }
}
