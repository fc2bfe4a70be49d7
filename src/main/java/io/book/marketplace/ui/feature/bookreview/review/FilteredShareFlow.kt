/*
 * Wraps a flow so that each collection passes through FilteredShareCollector and yields only
 * ShareSuccess events.
 */
package io.book.marketplace.ui.feature.bookreview.review

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredShareFlow(
    private val source: Flow<*>,
) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilteredShareCollector(collector))
    }
}
