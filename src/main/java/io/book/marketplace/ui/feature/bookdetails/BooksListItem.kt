/*
 * Shows the pager of all books on the details screen, feeding it each entry's book and the current
 * index, and turning tag clicks into screen actions.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.ui.uikit.BookPager

@Composable
fun BooksListItem(
    details: BookDetailsScreenState,
    onAction: (BookDetailsAction) -> Unit,
) {
    BookPager(
        books = details.booksDetailsState.map {
            // Entries whose full details are not loaded give null here, so the pager list keeps
            // one slot per entry.
            it.fullBookDetails.getOrNull()?.bookDetails?.book
        },
        currentIndex = details.findCurrentBookIndex(),
        onTagClicked = { tag ->
            onAction.invoke(
                tag.toBookDetailsActionTag(
                    allBookDetails = details.booksDetailsState
                )
            )
        },
        modifier = Modifier.fillMaxWidth()
    )
}
