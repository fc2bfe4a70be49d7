/*
 * Renders one simple book as a clickable list item, 100 dp wide with a thin cover stroke, and
 * calls the stored callback with that book when it is clicked.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cover.CoverStroke
import io.book.marketplace.domain.feature.book.model.BookSimple

class BookSimpleCardSlot(
    val onBookClick: (BookSimple) -> Unit
) {
    @Composable
    operator fun invoke(book: BookSimple) {
        // The click lambda is remembered with the callback and the book as keys, so recompositions
        // reuse it and a new lambda is built only when either of them changes.
        BookListItem(
            title = book.title,
            imageUrl = book.coverUrl,
            stroke = CoverStroke.Thin,
            modifier = Modifier
                .clickable(
                    onClick = remember(onBookClick, book) {
                        {
                            onBookClick(book)
                        }
                    }
                )
                .width(width = 100.dp),
        )
    }
}
