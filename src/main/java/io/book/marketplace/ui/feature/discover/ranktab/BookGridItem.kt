/*
 * Renders the grid cell at a given index by looking up its book and drawing BookItemContent with
 * the theme color as the default content color.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.utils.ui.themeColor

@Composable
internal fun LazyGridItemScope.BookGridItem(
    index: Int,
    items: List<BookExtended>,
    actioner: (RankTabEvent) -> Unit,
) {
    // Index must lie inside items, or the lookup throws.
    val book = items[index]
    CompositionLocalProvider(LocalContentColor provides themeColor()) {
        BookItemContent(book = book, actioner = actioner)
    }
}
