/*
 * Exposes one of two source flows as a single untyped flow, and kind picks the collector adapter
 * that maps each emitted state.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.ui.feature.weeklyreaders.StateMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SwitchFlow(private val source: Any, private val kind: Int) : Flow<Any?> {
    // kind 0 maps the reader state, any other kind the weekly readers state
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The element types go unchecked, so a source with the wrong value type fails only
            // once values reach the mapping collector.
            0 -> (source as StateFlow<ReaderState>).collect(MappingFlowCollector(collector))
            else -> (source as Flow<Any?>).collect(StateMappingCollector(collector))
        }
    }
}
