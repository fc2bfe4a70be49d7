/*
 * Renders the main book details content for the whole screen state, full width with horizontal
 * padding of twice the content padding on non-compact screens and once otherwise, forwarding
 * actions unchanged.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.common.ScreenSizeLocals
import app.reader.theme.SpacingTokens

@Composable
fun ImageHeaderItem(
    details: BookDetailsScreenState,
    onAction: (BookDetailsAction) -> Unit,
) {
    val bookImagePadding = if (ScreenSizeLocals.isNotCompact()) SpacingTokens.contentPadding * 2 else SpacingTokens.contentPadding

    BookDetailsContent(
        state = details,
        onAction = onAction,
        modifier = Modifier
            .padding(horizontal = bookImagePadding)
            .fillMaxWidth()
    )
}
