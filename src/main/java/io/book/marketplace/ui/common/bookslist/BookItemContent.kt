/*
 * Builds the item body for a lazy list of books. Each index is looked up in items and shown as a
 * BookDetail with top spacing, and a tap passes that book to onBookSelected.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookDetail
import io.book.marketplace.ui.uikit.bookAttributes
import app.reader.theme.SpacingTokens

internal class BookItemContent(
    private val items: List<BookExtended>,
    private val onBookSelected: (BookExtended) -> Unit,
) {
    /**
     * The index must lie within items, or the lookup throws. The click lambda is remembered per
     * onBookSelected and book pair, so recomposition keeps the same instance until either of them
     * changes.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val book = items[index]
        val modifier = Modifier.padding(top = SpacingTokens.itemSpacing)
        BookDetail(
            bookTitle = AnnotatedString(book.title),
            bookImage = book.coverUrl,
            bookDescription = book.description,
            bookViewsCount = book.viewsCount,
            bookScore = book.score,
            onBookSelected = remember(onBookSelected, book) { { onBookSelected(book) } },
            attributes = book.bookAttributes(),
            modifier = modifier,
        )
    }
}
