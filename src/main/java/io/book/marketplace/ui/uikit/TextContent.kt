/*
 * Returns a composable lambda rather than drawing at once, so callers can pass it as slot content;
 * it shows the text centered in body1 style, with top padding from SpacingTokens.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.reader.theme.SpacingTokens

internal fun textContent(
    text: String
): @Composable () -> Unit = {
    Text(
        modifier = Modifier.padding(top = SpacingTokens.topPadding),
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}
