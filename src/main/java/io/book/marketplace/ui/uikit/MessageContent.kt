package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.reader.theme.SpacingTokens

/**
 * Image, title and message, stacked in the caller's column with the spacing BaseEmptyView uses between them.
 */
@Composable
fun ColumnScope.MessageContent(
    image: @Composable () -> Unit,
    title: @Composable () -> Unit,
    message: @Composable () -> Unit,
) {
    image()
    spacerHeight(SpacingTokens.medium)
    title()
    spacerHeight(SpacingTokens.small)
    message()
}
