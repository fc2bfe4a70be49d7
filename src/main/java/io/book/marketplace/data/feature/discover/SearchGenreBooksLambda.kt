/*
 * Searches one page of genre books using the filter that the repository currently holds.
 */
package io.book.marketplace.data.feature.discover

import io.book.marketplace.domain.feature.book.model.BookExtended

class SearchGenreBooksLambda(
    private val repository: DiscoverRepositoryImpl,
    private val page: Int
) {
    suspend operator fun invoke(): List<BookExtended> {
        // Reads the filter once per call. If no filter is set, the call fails.
        val filter = repository.rankFilterFlow.value
            ?: throw IllegalStateException("Filter is null")

        return repository.searchBooksDataSource.searchBooks(
            page = page,
            sort = filter.selectedSort,
            genreId = filter.genreId,
            tags = filter.selectedTags
        )
    }
}
