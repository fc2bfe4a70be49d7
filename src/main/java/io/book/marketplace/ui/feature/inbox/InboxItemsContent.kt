/*
 * Renders the inbox row at a lazy-list index, with a remembered click handler that forwards to the
 * shared actioner.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.inbox.model.InboxItem
import app.reader.theme.SpacingTokens

internal class InboxItemsContent(
    private val items: List<InboxItem>,
    private val actioner: (InboxAction) -> Unit
) {
    @Composable
    public operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside items, so the list count must match items.size.
        val item = items[index]
        // Keyed on actioner and item, so the handler is rebuilt only when either of them changes.
        val onItemClick = remember(actioner, item) { InboxItemClick(actioner, item) }
        InboxItemRow(
            item,
            onItemClick,
            Modifier.padding(vertical = SpacingTokens.itemSpacing)
        )
    }
}
