/*
 * Fits the (scope, index) shape of lazy list item content: it looks up the book at the index and
 * renders it with bookContent. The scope argument is not used.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.book.model.Book

class BookListItemContent(
    private val items: List<Book>,
    private val bookContent: @Composable (Book) -> Unit
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {

        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val book = items[index]

        bookContent(book)
    }
}
