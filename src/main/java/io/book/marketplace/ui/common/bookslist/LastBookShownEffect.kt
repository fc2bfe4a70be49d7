/*
 * Calls onLastBookShown when the list reaches its final book. LastBookShownFlow turns each index
 * from lastVisibleItemFlow into a flag that says whether it is the last position of books.
 * distinctUntilChanged then filters the flags, and LastBookShownCollector calls back only on true.
 * invoke suspends for as long as the index flow keeps emitting.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.foundation.lazy.LazyListState
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

object LastBookShownEffect {
    class LastBookShownFlow(
        private val indexFlow: Flow<Int>,
        private val books: List<BookExtended>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            indexFlow.collect(LastBookIndexMapper(collector, books))
        }

        private class LastBookIndexMapper(
            private val collector: FlowCollector<Boolean>,
            private val books: List<BookExtended>,
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // With 20 books the threshold is 19, so index 18 gives false and index 19 gives
                // true. With an empty list the threshold is -1, so every index counts as shown.
                val isLastBookShown = value >= books.size - 1
                collector.emit(isLastBookShown)
            }
        }
    }

    private class LastBookShownCollector(
        private val onLastBookShown: () -> Unit,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                onLastBookShown()
            }
        }
    }

    suspend operator fun invoke(
        listState: LazyListState,
        books: List<BookExtended>,
        onLastBookShown: () -> Unit,
    ) {
        val hasLastBookShownFlow =
            lastVisibleItemFlow(listState)
                .let { LastBookShownFlow(it, books) }
                .distinctUntilChanged()
        hasLastBookShownFlow.collect(LastBookShownCollector(onLastBookShown))
    }
}
