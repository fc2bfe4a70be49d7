/*
 * Lays out the book description section after a section spacer, with side padding that depends on
 * screen size.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun DescriptionItem(
    details: BookDetails,
) {
    spacerWidth(SpacingTokens.sectionSpacing)

    // Non-compact screens get twice the content padding on each side and compact screens get it
    // once, the same rule as ExtendedBooksItem and ImageHeaderItem.
    val bookImagePadding = if (ScreenSizeLocals.isNotCompact()) SpacingTokens.contentPadding * 2 else SpacingTokens.contentPadding

    DescriptionSection(
        text = details.book.description,
        modifier = Modifier
            .padding(horizontal = bookImagePadding)
            .fillMaxWidth()
    )
}
