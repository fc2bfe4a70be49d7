/*
 * Re-emits each upstream library state, filtering only successful book lists; each collect starts
 * its own upstream collection and emits in the collector's context.
 */
package io.book.marketplace.domain.feature.library

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Keeps only the books whose reading state is one of the requested states.
class FilteredLibraryBooksFlow(
    private val upstream: Flow<Loadable<List<UserBookInfo>>>,
    private val readingStates: List<UserBookInfo.ReadingState>,
) : Flow<Loadable<List<UserBookInfo>>> {

    override suspend fun collect(collector: FlowCollector<Loadable<List<UserBookInfo>>>) {
        upstream.collect { books ->
            val transformed = when (books) {
                // Non-success states pass through unchanged; a success keeps only books whose
                // state is listed, so an empty state list yields empty successes.
                Loadable.Initial, Loadable.Loading, is Loadable.Error -> books
                is Loadable.Success -> Loadable.Success(books.value.filter { it.readingState in readingStates })
            }
            collector.emit(transformed)
        }
    }
}
