/*
 * Builds the default search screen data on the io dispatcher. It loads the first page of books
 * from the repository, shuffles it, and picks tags from those same books.
 */
package io.book.marketplace.domain.feature.search

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.search.model.DefaultSearchData
import io.book.marketplace.domain.common.CoroutineDispatchers
import kotlinx.coroutines.withContext

class DefaultSearchDataUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val booksRepository: BookRepository
) : KindedUseCase<NoParam, DefaultSearchData>(0) {
    override suspend fun invokeWithoutParam(): DefaultSearchData = withContext(dispatchers.io) {
        // A null lastId asks for the first page of 20 books. getOrThrow makes a failed load throw
        // from the use case instead of returning empty data.
        val books = booksRepository
            .getBooksAfterLastId(
                page = LastIdPagination(
                    lastId = null,
                    limit = 20
                )
            )
            .getOrThrow()
            .shuffled()
        // Distinct tags of the loaded books, in random order
        val tags = books
            .map { it.tags }
            .flatten()
            .toSet()
            .shuffled()
            .take(10)

        // There can be fewer than 10 tags when the books carry fewer distinct tags, and both lists
        // are empty when no books come back.
        DefaultSearchData(
            tags = tags,
            books = books
        )
    }
}
