/*
 * Builds the inbox lazy list as a function object: one clickable row for each item, then an
 * optional footer. A click passes that row's item to the callback.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.inbox.model.InboxItem

internal class InboxListContent(
    private val items: List<InboxItem>,
    private val showFooter: Boolean,
    private val onItemClick: (InboxItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            Surface(modifier = Modifier.clickable { onItemClick(item) }) {
                InboxItemRow(item = item)
            }
        }
        // The footer comes last and only when showFooter is true, and it has no key.
        if (showFooter) {
            scope.item(
                key = null,
                content = InboxItemSingletons.footer,
            )
        }
    }
}
