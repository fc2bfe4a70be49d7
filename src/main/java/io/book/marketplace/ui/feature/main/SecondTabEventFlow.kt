/*
 * Exposes a Flow<MainRoute> that collects upstream.a through a collector passing on only
 * MainRoute.MyProfileRoute values. Every other value is dropped without error, and collect returns
 * once upstream.a's collect returns.
 */
package io.book.marketplace.ui.feature.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.X_2

internal class SecondTabEventFlow(
    private val upstream: X_2,
) : Flow<MainRoute> {
    override suspend fun collect(collector: FlowCollector<MainRoute>) {
        upstream.a.collect(SecondTabEventCollector(collector))
    }

    class SecondTabEventCollector<in T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit =
            if (value is MainRoute.MyProfileRoute) downstream.emit(value) else Unit
    }
}
