/*
 * Wraps BookListItem so one book can be passed wherever a composable taking a BookExtended is
 * expected. Each tap hands that same book to the onBookClick callback given at construction.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.book.model.BookExtended

class BookItemContent(
    private val onBookClick: (BookExtended) -> Unit
) : @Composable (BookExtended) -> Unit {
    @Composable
    override fun invoke(
        book: BookExtended
    ) {
        // Attributes come from the book's bookAttributes() call. Each item built here is fixed at
        // 100 dp wide.
        BookListItem(
            title = book.title,
            imageUrl = book.coverUrl,
            attributes = book.bookAttributes(),
            modifier = Modifier
                .clickable { onBookClick(book) }
                .width(100.dp),
        )
    }
}
