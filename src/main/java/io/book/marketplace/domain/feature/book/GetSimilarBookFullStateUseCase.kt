/*
 * Takes the first book the repository returns as similar to the given one, then loads that book's
 * chapters and the content of its first chapter. These steps run in sequence on the IO dispatcher,
 * because each one needs the previous result. Any failed repository result is rethrown, and the
 * state returned also carries the whole similar list.
 */
package io.book.marketplace.domain.feature.book

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import kotlinx.coroutines.withContext

class GetSimilarBookFullStateUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val booksRepository: BookRepository,
    private val chaptersRepository: ChaptersRepositoryImpl,
) : KindedUseCase<BookId, GetSimilarBookFullStateUseCase.SimilarBookState>(1) {

    override suspend fun invokeWithParam(param: BookId) = withContext(dispatchers.io) {
        val similarBooks = booksRepository.getBookSimilarBooks(bookId = param, 20).getOrThrow()
        // first() throws NoSuchElementException when no similar books come back, so an empty list
        // fails the call.
        val book = similarBooks.first()

        val chapters = chaptersRepository.getChapters(bookId = book.id).getOrThrow()
        // Empty chapter lists likewise throw here, before any content is requested.
        val chapter = chapters.first()
        val content = chaptersRepository.getChapterContent(bookId = book.id, chapterId = chapter.id).getOrThrow()

        SimilarBookState(
            book = book,
            chapterMetadata = chapter,
            chapterContent = content,
            similarBooks = similarBooks,
        )
    }

    /**
     * This is a plain class rather than a data class, so instances compare by reference and have
     * no generated copy or toString.
     */
    class SimilarBookState(
        val book: BookExtended,
        val chapterMetadata: ChapterMetadata,
        val chapterContent: ChapterContent,
        val similarBooks: List<BookExtended>,
    )
}
