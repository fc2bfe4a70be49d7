/*
 * A callable that sends OpenItemAction for its captured item each time it is invoked.
 */
package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.domain.feature.inbox.model.InboxItem

internal class InboxItemClick(
    private val onAction: (InboxAction) -> Unit,
    private val item: InboxItem
) : () -> Unit {
    override fun invoke() {
        onAction(InboxAction.OpenItemAction(item))
    }
}
