/*
 * Maps an index flow to a Boolean flow: each collect subscribes upstream and passes every index
 * through LastItemFlowCollector, which compares it with the items' last index.
 */
package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.domain.feature.inbox.model.InboxItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastItemFlow(
    private val upstream: Flow<Int>,
    private val items: List<InboxItem>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LastItemFlowCollector(collector, items))
    }
}
