package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.BookComponents.ContrastAlphaContent
import io.book.marketplace.ui.uikit.BookComponents.TintedIcon

@Composable
fun ModifiedColumnContent(
    modifier: Modifier,
    spacing: Float,
    color: Long
) {
    // Children are laid out left to right, with itemSpacing between the two.
    Row(modifier = modifier) {
        ContrastAlphaContent(spacing)
        spacerHeight(SpacingTokens.itemSpacing)
        TintedIcon(color)
    }
}
