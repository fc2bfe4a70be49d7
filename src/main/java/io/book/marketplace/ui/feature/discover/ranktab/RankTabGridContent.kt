/*
 * Lays out the loaded books in a vertical lazy grid driven by the shared list state, one
 * BookGridItem per index, with equal spacing and bottom padding.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

@Composable
internal fun RankTabGridContent(
    booksState: BooksState,
    actioner: (RankTabEvent) -> Unit,
    bottomPadding: Dp,
    listState: LazyGridState,
) {

    // booksState must be Success; any other state makes this cast throw.
    booksState as BooksState.Success

    val books = booksState.books

    LazyVerticalGrid(
        columns = GridCells.Adaptive(230.dp),
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.gridSpacing),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.gridSpacing),
    ) {
        items(
            count = books.size,
            contentType = ItemContentTypeLookup(NothingFunction, books),
        ) { index ->
            BookGridItem(index = index, items = books, actioner = actioner)
        }
    }
}
