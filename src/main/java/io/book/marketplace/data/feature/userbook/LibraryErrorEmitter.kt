/*
 * Wraps a throwable in Loadable.Error and emits it to a collector of the element type LibraryFlow
 * produces, so both can feed one stream.
 */
package io.book.marketplace.data.feature.userbook

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.FlowCollector

class LibraryErrorEmitter {
    suspend fun emitTo(
        collector: FlowCollector<Loadable<List<UserBookInfo>>>,
        error: Throwable,
    ) {
        collector.emit(Loadable.Error(error))
    }
}
