/*
 * Turns a Boolean flow into paging requests: each true value sends LoadMoreAction, and false
 * values are ignored.
 */
package io.book.marketplace.ui.feature.inbox

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanActionCollector(
    private val actioner: (InboxAction) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) actioner(InboxAction.LoadMoreAction)
    }
}
