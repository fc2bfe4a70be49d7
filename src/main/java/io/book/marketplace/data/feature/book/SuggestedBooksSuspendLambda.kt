/*
 * Calls the book-getSuggestions backend function with the book id and limit, then converts each
 * returned BookData to a BookExtended through the repository's mapper, keeping the backend's
 * order.
 */
package io.book.marketplace.data.feature.book

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended

// Fetches books suggested for the given book from the backend function.
class SuggestedBooksSuspendLambda(
    private val repository: BookRepository,
    private val bookId: BookId,
    private val limit: Int,
) {
    suspend operator fun invoke(): List<BookExtended> {
        return repository.functions.callForType<List<BookData>>(
            "book-getSuggestions",
            SuggestedBooksTypeToken().type,
            mapOf(
                "book_id" to bookId.value,
                "limit" to limit,
            ),
        ).map { repository.bookExtendedMapper.map(it) }
    }

    /**
     * Subclassing keeps List<BookData> past type erasure, so the call can build BookData elements
     * rather than generic maps.
     */
    class SuggestedBooksTypeToken : TypeToken<List<BookData>>()
}
