/*
 * Lays out a section's books in a vertical grid of three fixed columns, using the theme's
 * horizontal padding and gridSpacing between columns. BookGridSelectAction produces the cells from
 * the section and the selection callback.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import grid.BookGridSelectAction
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import app.reader.theme.SpacingTokens

internal class BookGridScreen(
    val section: DiscoverBlock.Books,
    val onBookSelected: (BookDetailsModel) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifier.height pins the grid to gridHeight, so its height does not follow the number of
        // books. The column count 3 appears both in GridCells.Fixed and as the first argument of
        // BookGridSelectAction.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(
                horizontal = SpacingTokens.horizontalPadding,
            ),
            horizontalArrangement = Arrangement.spacedBy(gridSpacing),
            modifier = Modifier
                .height(gridHeight),
            content = BookGridSelectAction(3, section, onBookSelected),
        )
    }
}
