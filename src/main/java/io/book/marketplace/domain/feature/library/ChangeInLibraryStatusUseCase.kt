/*
 * Sets whether a book is in the user's library through UserBooksRepository, on the io dispatcher.
 * Params pairs the book with the state it should end in.
 */
package io.book.marketplace.domain.feature.library

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.withContext
import userbooks.UserBooksRepository

class ChangeInLibraryStatusUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userBooksRepository: UserBooksRepository,
) : EmptyResultUseCase<ChangeInLibraryStatusUseCase.Params>() {

    /**
     * Adds the book to the library (inLibrary true) or removes it (false), on io.
     */
    override suspend fun perform(param: Params) =
        withContext(dispatchers.io) {
            userBooksRepository.setInLibrary(param.bookId, param.inLibrary)
        }

    /**
     * Member invoke, so useCase(params) goes through execute rather than calling perform directly.
     */
    suspend operator fun invoke(param: Params) = execute(param)

    /**
     * inLibrary is the target state, not a toggle.
     */
    data class Params(
        val bookId: BookId,
        val inLibrary: Boolean,
    )
}
