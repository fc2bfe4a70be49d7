/*
 * Cold flow that, on each collect, collects the source and scales every offset through a
 * ScaledFlowCollector before handing it downstream; no state is kept between collections.
 */
package io.book.marketplace.ui.feature.bookdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.O_2

internal class ScaledFlow(
    private val source: O_2<Int>,
    private val maxDiffPx: Float,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(
            ScaledFlowCollector(
                collector = collector,
                maxDiffPx = maxDiffPx
            )
        )
    }
}
