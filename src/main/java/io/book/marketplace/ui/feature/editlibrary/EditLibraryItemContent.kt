/*
 * Renders one cell of the lazy book grid: it looks up the book by index and wires its click to a
 * ToggleBook action.
 */
package io.book.marketplace.ui.feature.editlibrary

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens

@Composable
fun LazyGridItemScope.EditLibraryItemContent(
    index: Int,
    items: List<LibraryBookSelection>,
    actioner: (EditLibraryAction) -> Unit
) {
    // index must lie within items, or this throws.
    val item = items[index]

    Box(modifier = Modifier) {
        EditLibraryItem(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = SpacingTokens.b),
            book = item,
            onClick = remember(actioner, item) {
                ToggleBookCallback(actioner, item)
            }
        )
    }
}
