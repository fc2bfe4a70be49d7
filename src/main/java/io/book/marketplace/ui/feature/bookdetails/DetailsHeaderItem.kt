/*
 * Places the read button full width, inset by the screen edge padding on both sides and by
 * readButtonTop above, and hands it the book details and the action callback unchanged.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.screenEdgePadding
import io.book.marketplace.domain.feature.book.model.BookDetails
import app.reader.theme.SpacingTokens

@Composable
fun DetailsHeaderItem(
    details: BookDetails,
    onAction: (BookDetailsAction) -> Unit,
) {
    ReadButton(
        details = details,
        onAction = onAction,
        modifier = Modifier
            .padding(
                start = screenEdgePadding(),
                top = SpacingTokens.readButtonTop,
                end = screenEdgePadding()
            )
            .fillMaxWidth()
    )
}
