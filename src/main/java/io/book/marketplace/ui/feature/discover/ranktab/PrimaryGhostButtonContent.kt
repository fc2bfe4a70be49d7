/*
 * Shows the retry label in a row, preceded by a divider only when enabled.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens
import io.book.marketplace.R

@Composable
fun RowScope.PrimaryGhostButtonContent(enabled: Boolean) {
    if (enabled) {
        // Weight 1f lets the divider take all row width the text leaves, and the end padding keeps
        // it apart from the label.
        Divider(
            modifier = Modifier.weight(1f).padding(end = SpacingTokens.iconSpacing),
            color = MaterialTheme.colors.onSurface
        )
    }
    Text(text = stringResource(R.string.retry))
}
