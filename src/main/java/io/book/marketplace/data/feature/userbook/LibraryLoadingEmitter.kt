/*
 * Emits the Loading state to a collector of the element type LibraryFlow produces, so it can come
 * before that flow's results.
 */
package io.book.marketplace.data.feature.userbook

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.FlowCollector

class LibraryLoadingEmitter {
    suspend fun emitTo(collector: FlowCollector<Loadable<List<UserBookInfo>>>) {
        collector.emit(Loadable.Loading)
    }
}
