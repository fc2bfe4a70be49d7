/*
 * Passes the book id to the next-book callback once each time a different book id is composed.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.domain.common.model.BookId

@Composable
internal fun OpenNextBookEffect(
    openNextBook: (BookId) -> Unit,
    bookId: BookId
) {
    LaunchedEffect(bookId) {
        openNextBook(bookId)
    }
}
