/*
 * Click handler for a book in a discover books block. On invoke it collects the ids of every book
 * in the block, then opens details for the clicked book together with that id list.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.bookdetails.toBookDetailsModel

class BookClickAction(
    val onBookDetails: (BookDetailsModel) -> Unit,
    val book: BookExtended,
    val block: DiscoverBlock.Books
) : () -> Unit {

    override fun invoke() {
        // The id list is built from the block's current books on each click and is not stored.
        val bookIds = block.books.toBookIds()
        onBookDetails(book.toBookDetailsModel(bookIds))
    }
}
