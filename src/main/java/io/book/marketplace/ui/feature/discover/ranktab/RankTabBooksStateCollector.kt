/*
 * Sends LoadMore when the grid's last visible item reaches the final loaded book. A snapshot flow
 * over the layout yields that index, which is compared with the book count from the state passed
 * to collect, and repeated results are dropped, so one LoadMore goes out each time the end comes
 * into view.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class RankTabBooksStateCollector {

    private class ReachedEndFlow(
        private val source: Flow<Int>,
        private val booksState: BooksState,
    ) : Flow<Boolean> {
        class ReachedEndEmitter(
            private val downstream: FlowCollector<Boolean>,
            private val booksState: BooksState,
        ) : FlowCollector<Int> {
            override suspend fun emit(lastIndex: Int) {
                // booksState must be Success or this cast throws.
                val itemCount = (booksState as BooksState.Success).books.size
                // With 20 books, index 19 gives true and 18 false; an empty grid maps to index 0,
                // and 0 >= -1 gives true.
                downstream.emit(lastIndex >= itemCount - 1)
            }

        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ReachedEndEmitter(collector, booksState))
        }

    }

    private class LoadMoreEmitter(
        private val actioner: (RankTabEvent) -> Unit,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                actioner(RankTabEvent.LoadMore)
            }
        }

    }

    suspend fun collect(
        listState: LazyGridState,
        booksState: BooksState,
        actioner: (RankTabEvent) -> Unit,
    ) {
        val lastVisibleItem = snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull() }
        val lastVisibleIndex = lastVisibleItem
            .map { it?.index ?: 0 }
            .distinctUntilChanged()
        ReachedEndFlow(lastVisibleIndex, booksState)
            .distinctUntilChanged()
            .collect(LoadMoreEmitter(actioner))

    }
}
