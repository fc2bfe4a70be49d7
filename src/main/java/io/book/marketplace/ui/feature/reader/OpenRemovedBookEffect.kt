/*
 * Hands the book id to the removed-book callback in a launched effect, rerunning only when the
 * book id changes.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.domain.common.model.BookId

@Composable
internal fun OpenRemovedBookEffect(
    openRemovedBook: (BookId) -> Unit,
    bookId: BookId
) {
    LaunchedEffect(bookId) {
        openRemovedBook(bookId)
    }
}
