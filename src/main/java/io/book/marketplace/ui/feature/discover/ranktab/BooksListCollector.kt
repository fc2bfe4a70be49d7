/*
 * Turns each Boolean emitted by lazyGridScrollDirectionFlow for the grid into a rank tab event for
 * the actioner; collect suspends as long as that flow runs.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.lazy.grid.LazyGridState
import io.book.marketplace.utils.ui.lazyGridScrollDirectionFlow
import kotlinx.coroutines.flow.FlowCollector

internal class BooksListCollector {
    private class ScrollStateActionEmitter(
        private val actioner: (RankTabEvent) -> Unit,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            actioner(
                when {
                    // True maps to ScrollToTop and false to FilterClicked; the emitter itself does
                    // not filter repeated values.
                    value -> RankTabEvent.ScrollToTop
                    else -> RankTabEvent.FilterClicked
                }
            )
        }
    }

    suspend fun collect(
        listState: LazyGridState,
        actioner: (RankTabEvent) -> Unit,
    ) {
        lazyGridScrollDirectionFlow(listState)
            .collect(
                ScrollStateActionEmitter(actioner)
            )
    }
}
