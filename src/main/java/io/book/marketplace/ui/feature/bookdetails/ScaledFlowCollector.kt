/*
 * Maps each numeric offset to a fraction of maxDiffPx and emits it downstream.
 */
package io.book.marketplace.ui.feature.bookdetails

import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector

internal class ScaledFlowCollector<T>(
    private val collector: FlowCollector<Float>,
    private val maxDiffPx: Float,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val offset = (value as Number).toInt().toFloat()
        // Share of maxDiffPx already scrolled, kept within 0..1
        val normalized =
            if (offset < maxDiffPx) {
                max(0f, offset / maxDiffPx)
            } else {
                1f
            }
        collector.emit(normalized)
    }
}
