/*
 * Renders one page of a book pager as a tappable cover, with a per-page graphics-layer effect
 * taken from the pager state. When invoked in a PagerScope with a page index, it reads that page's
 * book and sizes the cover at its width by four-thirds of that width. A tap either opens the
 * selected book or asks the caller to switch to the tapped page.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.feature.onboarding.steps.novels.PageUpdateFunction
import kotlinx.collections.immutable.toImmutableList

class BookPagerPageContent(
    private val selectedIndex: Int,
    private val pagerState: PagerState,
    private val books: ArrayList<BookExtended?>,
    private val onBookClick: () -> Unit,
    private val onPageChange: (Int) -> Unit,
) {


    @Composable
    operator fun PagerScope.invoke(page: Int) {

        // Indexing throws if page is outside the list. A null entry still renders, with an empty
        // cover URL and no attributes.
        val book = books[page]
        // Keyed on pagerState and page, so the layer block is rebuilt only when one of them
        // changes, not on every recomposition.
        val updatePage = remember(pagerState, page) {
            PageUpdateFunction(pagerState = pagerState, page = page)
        }

        Box(
            modifier = Modifier.graphicsLayer(updatePage),
        ) {
            BookCover(
                imageUrl = book?.coverUrl ?: "",
                attributes = book?.bookAttributes() ?: emptyList<Nothing>().toImmutableList(),
                modifier = Modifier
                    .clickable {
                        // A tap on the selected cover fires onBookClick. A tap on any other cover
                        // passes its page to onPageChange, and the caller moves the pager.
                        if (selectedIndex == books.indexOf(book)) {
                            onBookClick()
                        } else {
                            onPageChange(page)
                        }
                    }
                    .size(DpSize(BookCoverWidth, 4 * BookCoverWidth / 3)),
                isSelected = selectedIndex == page,
                8.dp,
            )

        }
    }
}
