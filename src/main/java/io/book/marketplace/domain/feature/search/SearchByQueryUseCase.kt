/*
 * Searches books by a text query and page number on the io dispatcher. Each hit is wrapped with
 * the first of its tags whose title matches the query.
 */
package io.book.marketplace.domain.feature.search

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.feature.search.model.BookSearch
import io.book.marketplace.domain.common.CoroutineDispatchers
import kotlinx.coroutines.withContext

class SearchByQueryUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val booksRepository: BookRepository
) : KindedUseCase<SearchByQueryUseCase.SearchQuery, List<BookSearch>>(1) {
    class SearchQuery(val query: String, val page: Int)

    override suspend fun invokeWithParam(param: SearchQuery): List<BookSearch> = withContext(dispatchers.io) {
        val result = booksRepository.searchBooks(
            query = param.query,
            page = param.page
        )

        result.map { extended ->
            val tag = extended.tags.find { it.title.equals(param.query, ignoreCase = true) }
            BookSearch(
                data = extended,
                relatedTag = tag
            )
        }
    }

}
