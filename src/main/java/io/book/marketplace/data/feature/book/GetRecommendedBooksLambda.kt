package io.book.marketplace.data.feature.book

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.feature.book.model.BookExtended

internal class GetRecommendedBooksLambda(private val repository: BooksRepositoryImpl) : suspend () -> List<BookExtended> {

    /**
     * The subclass keeps the generic List<BookData> type at runtime, which a plain class literal
     * would erase.
     */
    internal class BookListTypeToken : TypeToken<List<BookData>>()

    override suspend fun invoke(): List<BookExtended> {
        /**
         * No arguments are sent, and each returned item is mapped, so an empty list stays empty.
         */
        return repository.functions.callForType<List<BookData>>(
            fname = "book-getRecommended",
            typeToken = BookListTypeToken().type,
            null
        ).map(repository.bookExtendedMapper::map)
    }
}
