/*
 * Draws one grid cell: takes the book at the given index and shows it as a LibraryBookCard with
 * progress, title, cover, labels and a click that selects it.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryBookCard
import io.book.marketplace.ui.uikit.userBookAttributes

@Composable
fun LazyGridItemScope.ViewedBookItemContent(
    items: List<UserBookInfo>,
    actioner: (ViewedAction) -> Unit,
    index: Int,
) {
    // items[index] throws for an index outside the list; the grid caller passes count = items.size
    // together with this same list.
    val info = items[index]
    LibraryBookCard(
        progress = info.progress,
        modifier = Modifier.padding(horizontal = SpacingTokens.gridInset),
        title = info.title,
        coverUrl = info.coverUrl,
        onClick = remember(actioner, info) { ViewedBookClick(book = info, action = actioner) },
        labels = userBookAttributes(book = info),
    )
}
