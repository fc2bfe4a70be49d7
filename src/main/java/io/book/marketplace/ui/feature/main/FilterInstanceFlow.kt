/*
 * Forwards only the MainRoute.DiscoverRoute values of source.a: collect wraps the caller's
 * collector in FilterInstanceCollector, whose emit drops every other value as it arrives, null
 * included.
 */
package io.book.marketplace.ui.feature.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.X_2

public class FilterInstanceFlow(private val source: X_2) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        source.a.collect(FilterInstanceCollector(collector))
    }

    public class FilterInstanceCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        public override suspend fun emit(`value`: Any?) {
            if (`value` is MainRoute.DiscoverRoute) {
                downstream.emit(`value`)
            }
        }
    }
}
