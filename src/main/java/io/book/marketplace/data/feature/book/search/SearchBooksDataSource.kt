/*
 * Fetches one page of books from the "search-getBooks" remote function and converts each returned
 * BookData into a domain BookExtended. The request body holds only plain values: the sort as its
 * internalId and the tags as a list of their ids.
 */
package io.book.marketplace.data.feature.book.search

import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

class SearchBooksDataSource(
    private val functions: Functions,
    private val bookMapper: BookExtendedMapper,
) {
    suspend fun searchBooks(
        page: Int,
        sort: BookSort,
        genreId: String?,
        tags: List<BookTag>,
    ): List<BookExtended> {
        // Shadows the sort parameter with its internal id, which is what the request sends.
        val sort = sort.internalId
        val tagIds = tags.map { it.id }
        // The token keeps the element type, which a bare List class loses at runtime.
        return functions.callForType<List<BookData>>(
            name = "search-getBooks",
            type = BookListTypeToken().type,
            buildMap<String, Any> {
                put("page", page)
                put("sort", sort)
                // The genre filter is sent only when one is selected
                if (genreId != null) {
                    put("genre_id", genreId)
                }
                put("tags_ids", tagIds)
            }
        ).map {
            // Results keep the order the function returned them in.
            bookMapper.map(it)
        }
    }

}
