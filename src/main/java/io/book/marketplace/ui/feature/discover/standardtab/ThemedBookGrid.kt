/*
 * Wraps BookGridScreen in a CompositionLocalProvider that sets the Material 3 LocalContentColor to
 * themeColor. Anything inside the grid that reads that local picks up the theme color.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.utils.ui.themeColor

// Shows the book grid with the theme's content color
internal class ThemedBookGrid(
    val section: DiscoverBlock.Books,
    val onBookSelected: (BookDetailsModel) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The provided color applies only inside content, so composables outside this provider
        // keep the surrounding content color.
        CompositionLocalProvider(
            LocalContentColor provides themeColor,
            content = BookGridScreen(section, onBookSelected),
        )
    }
}
