/*
 * A Flow whose behavior depends on kind. With 0 it collects the wrapped flow through
 * MappedFlowCollector, so collectors receive view states. With any other kind it emits the stored
 * value once and then completes.
 */
package io.book.marketplace.ui.feature.comments.thread

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreadFlowCollector(val flow: Any?, val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (flow as Flow<Any?>).collect(MappedFlowCollector(collector))
            }
            else -> collector.emit(flow)
        }
    }
}
