/*
 * Holds a list of extended books, a click callback and a spacing, and when invoked as a composable
 * passes them to HorizontalBooksRow, turning the spacing into horizontal content padding.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.domain.feature.book.model.BookExtended
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class BookExtendedGrid(
    val books: List<BookExtended>,
    val onBookClick: (BookExtended) -> Unit,
    val gridSpacing: Dp,
) {
    @Composable
    operator fun invoke() {
        HorizontalBooksRow(
            books = books,
            contentPadding =
                PaddingValues(
                    horizontal = gridSpacing,
                ),
            onBookClick = onBookClick,
        )
    }
}
