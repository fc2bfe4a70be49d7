package io.book.marketplace.ui.common.bookslist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookExtended
import app.reader.theme.Dimens

internal fun LazyListScope.BooksLazyListContent(
    books: List<BookExtended>,
    showFooter: Boolean,
    onBookClick: (BookExtended) -> Unit,
) {
    // Built lazily by index; each row captures its own book, so a click reports the book at that
    // position.
    items(
        count = books.size,
        itemContent = BookItemContent(books, onBookClick).content,
    )

    // A single extra item after the last book, present only while more books are loading.
    if (showFooter) {
        item(content = BaseBooksListScreenComposables.spacerItemLambda)
    }
}
