/*
 * Fetches one page of books carrying the given tags by delegating to the repository's search data
 * source. Results are always sorted by POPULAR, and null is passed as the third search argument.
 */
package io.book.marketplace.data.feature.book

import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.common.model.PagePagination
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

class GetBooksByTagsLambda(
    private val repository: BookRepository,
    private val pagination: PagePagination,
    private val tags: List<BookTag>
) : suspend () -> List<BookExtended> {


    override suspend fun invoke(): List<BookExtended> {
        return repository.searchBooksDataSource.searchBooks(
            pagination.page, BookSort.POPULAR, null, tags
        )
    }
}
