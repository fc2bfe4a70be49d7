/*
 * Renders one user book as a lazy grid cell. invoke picks the book at the given index and keeps
 * only LabelSource.Layout4Label and LabelSource.DefaultLabel attributes. It passes them, with the
 * title, cover, progress and an open action, to the library book card.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import routes.ComposableRouteContent
import immutable.toImmutableList
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryBookCard
import io.book.marketplace.ui.uikit.LabelSource
import io.book.marketplace.ui.uikit.userBookAttributes
import app.reader.theme.SpacingTokens

internal class BookItemContent(
    private val items: List<UserBookInfo>,
    private val actioner: (OpenBookAction) -> Unit,
) : ComposableRouteContent<LazyGridItemScope> {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if the index is outside the list given at construction.
        val item = items[index]
        with(scope) {
            val attributes = userBookAttributes(item)
                .filter { it is LabelSource.Layout4Label || it is LabelSource.DefaultLabel }.toImmutableList()
            // Keyed on the callback and the book, so the same action object is reused until either
            // one changes.
            val openAction = remember(actioner, item) {
                OpenBookAction(item, actioner)
            }
            LibraryBookCard(
                progressPercent = item.progress,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.gridItemPadding),
                title = item.title,
                coverUrl = item.coverUrl,
                openBookAction = openAction,
                attributes = attributes,
            )
        }
    }
}
