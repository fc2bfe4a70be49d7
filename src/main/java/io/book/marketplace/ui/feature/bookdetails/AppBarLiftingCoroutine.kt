/*
 * Converts the first list item's scroll offset into a 0..1 lifting fraction kept in a Compose
 * state, chaining snapshotFlow, O_2, ScaledFlow, h_2.h and LiftingStateCollector.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.O_2
import kotlinx.coroutines.flow.h_2

private class AppBarLiftingCoroutine(
    private val firstItemOffsetProvider: () -> Int,
    private val maxDiffPx: Float,
    private val liftingState: MutableState<Float>,
) {
    suspend fun run() {
        // snapshotFlow re-runs the provider whenever Compose state it reads changes, so each new
        // offset flows on.
        val firstItemOffsetFlow = O_2(snapshotFlow { readOffset(firstItemOffsetProvider) })
        val flow = h_2.h(ScaledFlow(firstItemOffsetFlow, maxDiffPx))
        flow.collect(LiftingStateCollector(liftingState))
    }

    private companion object {
        fun readOffset(function: () -> Int): Int {
            return function.invoke()
        }
    }
}
