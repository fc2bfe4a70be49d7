/*
 * Loads recommended books by calling the "book-getRecommended" function, reading the reply as a
 * List<BookData> and mapping each item to BookExtended.
 */
package io.book.marketplace.data.feature.book

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.feature.book.model.BookExtended

class GetRecommendedBooksLambda(private val repository: BookRepository) : suspend () -> List<BookExtended> {

    /**
     * Subclassing TypeToken captures the generic List<BookData> type, which a plain class literal
     * would erase.
     */
    internal class BookListTypeToken : TypeToken<List<BookData>>()

    override suspend fun invoke(): List<BookExtended> {
        return repository.functions.callForType<List<BookData>>(
            "book-getRecommended",
            BookListTypeToken().type,
            null
        ).map(repository.bookExtendedMapper::map)
    }
}
