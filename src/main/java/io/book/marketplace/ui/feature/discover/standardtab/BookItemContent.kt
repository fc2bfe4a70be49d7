/*
 * Draws one entry of a lazy list of books. The list calls the instance with a position, and the
 * book at that position is shown as a BookListItem 100 dp high with its title, cover and
 * attributes. A tap is handled by BookClickAction, which receives the callback, the book and its
 * section.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.uikit.BookListItem
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.bookAttributes
import app.reader.theme.SpacingTokens

internal class BookItemContent(
    val items: List<BookExtended>,
    val onBookSelected: (BookDetailsModel) -> Unit,
    val section: DiscoverBlock.Books
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, pos: Int) {
        // pos must lie in 0 until items.size, or this lookup throws.
        val book = items[pos]
        BookListItem(
            book.title,
            book.coverUrl,
            book.bookAttributes(),
            Modifier
                .clickable(onClick = BookClickAction(onBookSelected, book, section))
                .height(100.dp),
            1f,
        )
        // Space after every item of the row
        spacerWidth(SpacingTokens.itemSpacing)
    }
}
