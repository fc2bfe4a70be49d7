/*
 * Turns every received MainRoute into a Unit emission, keeping only the fact that a route arrived.
 */
package io.book.marketplace.ui.feature.main

import kotlinx.coroutines.flow.FlowCollector

internal class MapUnitFlow<T>(private val upstream: FlowCollector<Unit>) : FlowCollector<MainRoute> {
    override suspend fun emit(value: MainRoute) {
        upstream.emit(Unit)
    }
}
