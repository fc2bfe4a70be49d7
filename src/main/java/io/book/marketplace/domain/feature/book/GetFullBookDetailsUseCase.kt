/*
 * Loads a book's details and then fetches the user's info for that book and its chapter list at
 * the same time, all on the IO dispatcher. The three results are combined into one
 * FullBookDetails. The result is null when the book is not found. A failed result from either
 * concurrent fetch is rethrown by getOrThrow.
 */
package io.book.marketplace.domain.feature.book

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import userbooks.UserBooksRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetFullBookDetailsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val booksRepository: BookRepository,
    private val chaptersRepository: ChaptersRepositoryImpl,
    private val userBooksRepository: UserBooksRepository,
) : KindedUseCase<BookId, FullBookDetails?>(1) {

    override suspend fun invokeWithParam(param: BookId): FullBookDetails? =
        withContext(dispatchers.io) {
            // Returning early here means that a missing book never starts the two concurrent
            // fetches below.
            val bookDetails: BookDetails = booksRepository.getBookDetails(param) ?: return@withContext null

            val userBookInfoTask = async {
                // Only the first emitted value is taken, so the observed stream serves as a
                // one-shot snapshot and is not collected further.
                userBooksRepository.observeUserBookInfo(bookId = param)
                    .first()
                    .getOrThrow()
            }

            val chaptersTask = async { chaptersRepository.getChapters(bookId = param).getOrThrow() }

            // Both tasks are started before either is awaited, so they run in parallel. If one
            // throws, the withContext scope fails and the other child is cancelled.
            val userBookInfo = userBookInfoTask.await()
            val chapters = chaptersTask.await()

            FullBookDetails(
                bookDetails = bookDetails,
                userBookInfo = userBookInfo,
                chaptersMetadata = chapters,
            )
        }
}
