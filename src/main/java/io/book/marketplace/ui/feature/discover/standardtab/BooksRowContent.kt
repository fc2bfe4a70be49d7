/*
 * Fills a lazy row with one item per book in the block. Keys are left null, so Compose keys the
 * items by position. Content types come from BookItemTypeLookup. Every item is drawn by one
 * BookItemsLambda, which is built once per invocation.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.lazy.LazyListScope
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel

class BooksRowContent(
    val block: DiscoverBlock.Books,
    val onBookClick: (BookDetailsModel) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val books = block.books
        val itemsContent = BookItemsLambda(books, onBookClick, block)
        scope.items(
            count = books.size,
            key = null,
            contentType = BookItemTypeLookup(BookNoContentTypeLambda, books)
        ) { index ->
            itemsContent(this, index)
        }
    }
}
