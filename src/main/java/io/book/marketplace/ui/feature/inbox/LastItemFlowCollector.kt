package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.domain.feature.inbox.model.InboxItem
import kotlinx.coroutines.flow.FlowCollector

internal class LastItemFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val items: List<InboxItem>,
) : FlowCollector<Int> {
    // Maps the last visible index to whether the end of the list has been reached.
    override suspend fun emit(value: Int) {
        // With 10 items lastIndex is 9, so index 9 or higher emits true. With no items lastIndex
        // is -1 and any index emits true.
        collector.emit(value >= items.lastIndex)
    }
}
