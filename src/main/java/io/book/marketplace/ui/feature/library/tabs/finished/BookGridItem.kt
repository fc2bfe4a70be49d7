/*
 * Supplies grid cells for finished books: each cell reads one UserBookInfo by index and draws a
 * LibraryBookCard with zero progress, whose click sends FinishedAction.BookSelected through an
 * OpenBookAction.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryBookCard
import io.book.marketplace.ui.uikit.userBookAttributes
import app.reader.theme.SpacingTokens

internal class BookGridItem(
    private val items: List<UserBookInfo>,
    private val actioner: (FinishedAction) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val info = items[index]
        // Keyed on actioner and info, so the same click handler is reused across recompositions
        // until either of them changes.
        val action = remember(actioner, info) { OpenBookAction(actioner, info) }


        LibraryBookCard(
            progress = 0f,
            title = info.title,
            coverUrl = info.coverUrl,
            labels = info.userBookAttributes(),
            onClick = action,
            modifier = Modifier.padding(horizontal = SpacingTokens.small)
        )
    }
}
