/*
 * Holds simple books, a click callback and a spacing, and when invoked as a composable hands them
 * to BooksPagerWithHeader, with the spacing used only as horizontal content padding.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.domain.feature.book.model.BookSimple
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class BookSimpleGrid(
    val books: List<BookSimple>,
    val onBookClick: (BookSimple) -> Unit,
    val gridSpacing: Dp,
) {
    @Composable
    operator fun invoke() {
        BooksPagerWithHeader(
            books = books,
            contentPadding =
                PaddingValues(
                    horizontal = gridSpacing,
                ),
            onBookClick = onBookClick,
        )
    }
}
