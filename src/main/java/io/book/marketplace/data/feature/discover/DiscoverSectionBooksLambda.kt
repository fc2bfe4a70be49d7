/*
 * Fetches a page of a discover section's books from a remote function, then maps each raw book to
 * the domain model with the repository's mapper.
 */
package io.book.marketplace.data.feature.discover

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.BookExtended

class DiscoverSectionBooksLambda(
    private val repository: DiscoverRepositoryImpl,
    private val sectionId: String,
    private val pagination: LastIdPagination
) {
    suspend operator fun invoke(): List<BookExtended> {
        return repository.functions.callForType<List<BookData>>(
            name = Functions.Discover.GET_SECTION_BOOKS,
            type = object : TypeToken<List<BookData>>() {}.type,
            data = mutableMapOf(
                "id" to sectionId,
                "last_book_id" to pagination.lastId?.value,
                "limit" to pagination.limit
            )
        ).map { repository.bookMapper.map(it) }
    }
}
