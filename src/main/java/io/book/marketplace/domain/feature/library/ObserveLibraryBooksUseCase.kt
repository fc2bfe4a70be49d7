/*
 * Exposes the user's library narrowed to the given reading states, taking the repository's library
 * flow and filtering it through FilteredLibraryBooksFlow.
 */
package io.book.marketplace.domain.feature.library

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.base.FlowUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import userbooks.UserBooksRepository

class ObserveLibraryBooksUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userBooksRepository: UserBooksRepository,
) : FlowUseCase<List<UserBookInfo.ReadingState>, Loadable<List<UserBookInfo>>>() {
    override fun flow(param: List<UserBookInfo.ReadingState>): Flow<Loadable<List<UserBookInfo>>> {
        val books = userBooksRepository.getUserLibrary()
        // flowOn moves upstream collection and filtering onto the io dispatcher, while the
        // collector still receives values in its own context.
        return FilteredLibraryBooksFlow(books, param).flowOn(dispatchers.io)
    }
}
