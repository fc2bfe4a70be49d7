/*
 * Stacks ContrastAlphaContent, driven by spacing, above TintedIcon, driven by color, in one Column
 * that takes the caller's modifier.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Column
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
    // Children are stacked top to bottom, with itemSpacing between the two.
    Column(modifier = modifier) {
        // The spacing parameter goes to ContrastAlphaContent and not to the gap, which is the
        // fixed SpacingTokens.itemSpacing.
        ContrastAlphaContent(spacing)
        spacerHeight(SpacingTokens.itemSpacing)
        TintedIcon(color)
    }
}
