/*
 * Renders an integer count as button-styled text, with medium spacing padding on its end side
 * only.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens

@Composable
internal fun CountTextContent(count: Int) {
    Text(
        modifier = Modifier
            .padding(end = SpacingTokens.medium),
        text = count.toString(),
        style = MaterialTheme.typography.button
    )
}
