/*
 * Requests one page from the book-getTopTrending backend function and maps each BookData to a
 * BookExtended via the repository's mapper.
 */
package io.book.marketplace.data.feature.book

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.BookExtended

// Fetches a page of top trending books, continuing after the last seen book id.
class TopTrendingBooksSuspendLambda(
    private val repository: BookRepository,
    private val pagination: LastIdPagination,
) {
    suspend operator fun invoke(): List<BookExtended> {
        // When pagination.lastId is null, the map still holds the last_book_id key, with a null
        // value.
        return repository.functions.callForType<List<BookData>>(
            "book-getTopTrending",
            TopTrendingBooksTypeToken().type,
            mapOf(
                "last_book_id" to pagination.lastId?.value,
                "limit" to pagination.limit,
            ),
        ).map { repository.bookExtendedMapper.map(it) }
    }

    /**
     * Subclassing keeps List<BookData> past type erasure, as the suggestions token does.
     */
    class TopTrendingBooksTypeToken : TypeToken<List<BookData>>()
}
