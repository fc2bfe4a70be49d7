/*
 * Shows a section's books in a horizontally scrolling lazy row, padded at both ends by the theme's
 * horizontal padding. BooksRowItems fills the row from the section and passes the selection
 * callback on for taps.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import app.reader.theme.SpacingTokens

internal class BooksRowScreen(
    val section: DiscoverBlock.Books,
    val onBookSelected: (BookDetailsModel) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = SpacingTokens.horizontalPadding,
            ),
            content = BooksRowItems(section, onBookSelected),
        )
    }
}
