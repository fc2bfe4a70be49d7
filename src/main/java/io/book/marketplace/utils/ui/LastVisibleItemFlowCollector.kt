package io.book.marketplace.utils.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import kotlinx.coroutines.flow.FlowCollector

// Forwards the index of the last item of each emitted list, skipping empty lists
class LastVisibleItemFlowCollector<T>(
    val downstream: FlowCollector<Int>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Takes the list's last element as given, without sorting by index.
        val lastVisibleItemInfo = (value as List<LazyGridItemInfo>).lastOrNull()
        val index = lastVisibleItemInfo?.index
        if (index != null) {
            downstream.emit(index)
        }
    }
}
