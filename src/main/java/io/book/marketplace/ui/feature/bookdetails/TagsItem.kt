/*
 * Shows the book's tag row after a section spacer; tag clicks pass straight to the screen's action
 * callback.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun TagsItem(
    tags: List<BookTag>,
    onAction: (BookDetailsAction) -> Unit,
) {
    spacerWidth(SpacingTokens.sectionSpacing)
    BookTagsRow(
        tags = tags,
        onTagClick = onAction,
        null
    )
}
