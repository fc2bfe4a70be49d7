/*
 * Renders one cell of a lazy grid of ranked books: the grid calls the instance with a cell
 * position, and the book at that position is drawn as a RankedBookCard with its attributes. A tap
 * turns the book into a book-details model and passes it to the callback.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.bookdetails.toBookDetailsModel
import io.book.marketplace.ui.uikit.bookAttributes
import immutable.toImmutableList

internal class BookGridItem(
    val items: List<BookExtended>,
    val onBookSelected: (BookDetailsModel) -> Unit,
    val section: DiscoverBlock.Books
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, pos: Int) {
        val book = items[pos]
        // The rank is one-based, so position 0 shows rank 1 and position 4 shows rank 5.
        RankedBookCard(
            book,
            pos + 1,
            Modifier.clickable {
                // The id list is built from section.books rather than from items, and it goes into
                // the details model.
                val ids = section.books.toBookIds()
                onBookSelected(book.toBookDetailsModel(ids))
            },
            book.bookAttributes().toImmutableList(),
        )
    }
}
