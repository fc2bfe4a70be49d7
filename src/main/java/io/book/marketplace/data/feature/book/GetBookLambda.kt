/*
 * Loads one book as a suspend lambda: it calls the "book-getBook" function with the book id, maps
 * the returned BookData to BookExtended, and returns null when the function reports NOT_FOUND.
 */
package io.book.marketplace.data.feature.book

import com.google.firebase.functions.FirebaseFunctionsException
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended

class GetBookLambda(
    private val repository: BookRepository,
    private val bookId: BookId
) : suspend () -> BookExtended? {

    override suspend fun invoke(): BookExtended? {
        try {
            // getOrThrow rethrows the exception of a failed call so that the catch below can
            // inspect it. Only FirebaseFunctionsException is caught, so other exception types
            // propagate to the caller.
            val data = repository.functions.callSafe<BookData>(
                "book-getBook",
                BookData::class.java,
                mapOf("book_id" to bookId.value)
            ).getOrThrow()
            return repository.bookExtendedMapper.map(data)
        } catch (exception: FirebaseFunctionsException) {
            // A missing book yields null; any other failure is rethrown.
            if (exception.code != FirebaseFunctionsException.Code.NOT_FOUND) throw exception
        }
        return null
    }
}
