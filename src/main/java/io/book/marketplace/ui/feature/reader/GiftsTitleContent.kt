/*
 * Draws a 36dp-high, full-width row with a one-line title and an icon button that calls openGifts.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

@Composable
internal fun GiftsTitleContent(
    title: String,
    openGifts: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding is added only at the start; nothing is added at the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(start = SpacingTokens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the width left beside the button, so a long title ends in an
        // ellipsis instead of pushing the button out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
        // The icon is the shared back-drawable lambda from ReaderComposableSingletons.
        IconButton(
            onClick = openGifts,
            content = ReaderComposableSingletons.backIconLambda
        )
    }
}
