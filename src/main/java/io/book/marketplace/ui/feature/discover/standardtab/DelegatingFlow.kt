/*
 * A flow that passes collection on to a wrapped source chosen by mode: mode 0 collects it as a
 * flow through an UnboxingCollector, and any other mode collects it inside a coroutineScope.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow(
    private val source: Any,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (source as Flow<Any?>).collect(UnboxingCollector(collector))
            else -> coroutineScope {
                (source as kotlinx.coroutines.flow.k_2).collect(collector)
            }
        }
    }
}
