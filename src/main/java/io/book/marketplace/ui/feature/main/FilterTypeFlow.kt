/*
 * Filters source.a down to MainRoute.LibraryRoute values by handing it a FilterTypeCollector,
 * which checks each value as it arrives.
 */
package io.book.marketplace.ui.feature.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.X_2

public class FilterTypeFlow(private val source: X_2) : Flow<MainRoute.LibraryRoute> {
    public override suspend fun collect(collector: FlowCollector<MainRoute.LibraryRoute>) {
        source.a.collect(FilterTypeCollector(collector))
    }

    /**
     * Upstream values arrive as Any?, but the is check in emit smart-casts them to LibraryRoute,
     * so the typed downstream can receive them.
     */
    public class FilterTypeCollector(private val downstream: FlowCollector<MainRoute.LibraryRoute>) : FlowCollector<Any?> {
        public override suspend fun emit(`value`: Any?) {
            if (`value` is MainRoute.LibraryRoute) {
                downstream.emit(`value`)
            }
        }
    }
}
