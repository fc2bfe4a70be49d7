/*
 * Fetches books similar to a given one from BookRepository on the io dispatcher, and turns a
 * failed Result into a thrown exception.
 */
package io.book.marketplace.domain.feature.book

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended
import kotlinx.coroutines.withContext

class SimilarBooksUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val booksRepository: BookRepository,
) : KindedUseCase<SimilarBooksUseCase.Params, List<BookExtended>>(1) {

    /**
     * At most count books like the given one; a failed request is rethrown, so execute returns a
     * failure.
     */
    override suspend fun invokeWithParam(param: Params): List<BookExtended> =
        withContext(dispatchers.io) {
            // bookId is passed by name and count by position. getOrThrow rethrows the stored
            // exception out of withContext. count is not checked, so 0 or a negative value reaches
            // the repository as is.
            booksRepository.getBookSimilarBooks(bookId = param.bookId, param.count).getOrThrow()
        }

    data class Params(
        val bookId: BookId,
        val count: Int,
    )
}
