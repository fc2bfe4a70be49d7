/*
 * Draws the tag at a given index as a primary button whose click goes to the actioner through
 * BookTagClickHandler.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.uikit.PrimaryButton

internal class BookTagItemContent(
    private val items: List<BookTag>,
    private val actioner: (BookDetailsAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        i: Int,
    ) {
        items[i].let { bookTag ->
            val onClick = remember(actioner, bookTag) { BookTagClickHandler(actioner, bookTag) }
            PrimaryButton(text = bookTag.title, onClick = onClick)
        }
    }

}
