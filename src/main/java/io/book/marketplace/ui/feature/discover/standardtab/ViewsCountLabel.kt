/*
 * Shows a book's views count through TintedIcon, centred vertically inside a Row.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookComponents.TintedIcon

internal class ViewsCountLabel(val book: BookExtended) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Row supplies the RowScope that Modifier.align(Alignment.CenterVertically) needs,
        // because align with a vertical alignment exists only in that scope.
        Row {
            TintedIcon(
                book.viewsCount,
                Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
