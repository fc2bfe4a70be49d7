package io.book.marketplace.data.feature.book

import M6.a_2
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.BookExtended

// Fetches a page of top trending books, continuing after the last seen book id.
class TopTrendingBooksSuspendLambda(
    private val repository: BooksRepositoryImpl,
    private val pagination: LastIdPagination,
) {
    suspend operator fun invoke(): List<BookExtended> {
        // A null lastId is sent as a null last_book_id, so both keys are always present in the
        // input.
        return repository.functions.callForType<List<BookData>>(
            name = "book-getTopTrending",
            type = TopTrendingBooksTypeToken().b,
            input = mapOf(
                "last_book_id" to pagination.lastId?.value,
                "limit" to pagination.limit,
            ),
        ).map { repository.bookExtendedMapper.map(it) }
    }

    /**
     * Fixes List<BookData> as the supertype's type argument for this call.
     */
    class TopTrendingBooksTypeToken : a_2<List<BookData>>()
}
