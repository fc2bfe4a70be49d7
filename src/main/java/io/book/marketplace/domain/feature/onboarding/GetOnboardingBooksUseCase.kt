/*
 * Chooses the books shown during onboarding, each paired with its first chapter and that chapter's
 * content. It first tries to find a single book id in the latest attribution data, checking three
 * keys in a fixed order. Only when all three yield nothing does it fall back to the recommended
 * books list. The result's flag records whether the attribution path supplied the book.
 */
package io.book.marketplace.domain.feature.onboarding

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.common.model.BookAndChapter
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.book.model.BookExtended
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

class GetOnboardingBooksUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val booksRepository: BookRepository,
    private val chaptersRepository: ChaptersRepositoryImpl
) : KindedUseCase<NoParam, io.book.marketplace.domain.feature.onboarding.GetOnboardingBooksUseCase.OnboardingBooksResult>(0) {

    override suspend fun invokeWithoutParam(): OnboardingBooksResult {
        return withContext(dispatchers.io) {
            // Each lookup returns null on a missing value or on any error, so the next key is
            // tried. For example, an af_ad value of "p_q_r_s_123" splits into five parts, and
            // index 4 gives book id 123.
            val attributedBook = findBookByAttribution("af_ad", pos = 4)
                ?: findBookByAttribution("af_adset", pos = 5)
                ?: findBookByAttribution("campaign", pos = 5)

            if (attributedBook != null) {
                OnboardingBooksResult(listOf(attributedBook), true)
            } else {
                // Errors on this path are not caught, so a failed recommendations fetch or chapter
                // load throws to the caller.
                OnboardingBooksResult(booksRepository.getRecommendedBooks().getOrThrow().map { getBookAndChapter(it) }, false)
            }
        }
    }

    // Takes the book id at [pos] of the "_"-separated attribution value stored under [key].
    private suspend fun findBookByAttribution(key: String, pos: Int) = try {
        appsFlyerRepository
            .observeAttribution()
            .first()
            ?.data
            ?.get(key)
            ?.let { it as? String }
            ?.split("_")
            ?.getOrNull(pos)
            ?.let { BookId(it) }
            ?.let { booksRepository.getBookDetails(it)?.book }
            ?.let { getBookAndChapter(it) }
    } catch (e: Exception) {
        // Any failure, including a book with no chapters, becomes null here.
        e.printStackTrace()
        null
    }

    /**
     * This throws if fetching the chapters fails or the list is empty, because first() needs at
     * least one chapter.
     */
    private suspend fun getBookAndChapter(bookExtended: BookExtended) = chaptersRepository
        .getChapters(bookId = bookExtended.id)
        .getOrThrow()
        .first()
        .let { chapter ->
            BookAndChapter(
                bookExtended,
                chapter,
                chaptersRepository
                    .getChapterContent(bookId = bookExtended.id, chapterId = chapter.id)
                    .getOrThrow()
            )
        }

    class OnboardingBooksResult(
        val books: List<BookAndChapter>,
        val fromAttribution: Boolean
    )
}
