/*
 * Draws one book as a clickable BookAuthorCard filled from the book's fields and attribute labels,
 * and routes clicks into the rank tab event callback.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookAuthorCard
import io.book.marketplace.ui.uikit.bookAttributes

@Composable
internal fun BookItemContent(book: BookExtended, actioner: (RankTabEvent) -> Unit) {
    val attributes = book.bookAttributes()
    // Keyed on actioner and book, so the same handler instance survives recompositions and a new
    // one is built only when either changes.
    val onBookClicked = remember(actioner, book) { BookClickHandler(book, actioner) }
    BookAuthorCard(
        title = book.title,
        coverUrl = book.coverUrl,
        viewsCount = book.viewsCount,
        score = book.score,
        authorName = book.author.name,
        labels = attributes,
        modifier = Modifier.clickable(onClick = onBookClicked)
    )
}
