/*
 * Checks ChapterContentUseCase, ChaptersMetadataUseCase and DonationCountUseCase over small
 * in-test repositories whose replies are fixed at construction. Each use case is called as a
 * function and returns a result.Result. A kotlin.Result success from the repository must arrive as
 * Result.Success with the same value, and a failure as Result.Failure. FakeChapters also records
 * each content request, so the test can check which book and chapter reached it.
 */
package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.data.feature.chapter.ChaptersRepository
import io.book.marketplace.data.feature.donation.DonationRepository
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterRequest
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.chapter.model.LockedChapter
import io.book.marketplace.domain.feature.donation.DonationCountUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result

class ChapterUseCasesTest {

    /**
     * All three slots are Unconfined, so a use case that switches dispatcher keeps running in the
     * runBlocking thread until it suspends.
     */
    private val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val bookId = BookId("book-1")
    private val chapter = ChapterMetadata(ChapterId("c-1"), 5, null, "One", 1200, null)
    private val content = ChapterContent("text", ChapterStatus.AVAILABLE, ChapterContent.ReviewAction.SKIP)

    private class FakeChapters(private val fail: Boolean, private val chapters: List<ChapterMetadata>, private val content: ChapterContent) : ChaptersRepository {
        val asked = mutableListOf<Pair<BookId, ChapterId>>()
        override suspend fun getChapterContent(bookId: BookId, chapterId: ChapterId): kotlin.Result<ChapterContent> {
            // Records the request before answering, in both success and failure mode.
            asked += bookId to chapterId
            return if (fail) kotlin.Result.failure(IllegalStateException("offline")) else kotlin.Result.success(content)
        }
        override suspend fun getLockedChapterInfo(bookId: BookId, chapterId: ChapterId): kotlin.Result<LockedChapter> = TODO()
        override suspend fun getChapters(bookId: BookId): kotlin.Result<List<ChapterMetadata>> =
            if (fail) kotlin.Result.failure(IllegalStateException("offline")) else kotlin.Result.success(chapters)
    }

    private class FakeDonations(private val count: kotlin.Result<Int>) : DonationRepository {
        override suspend fun fetchDonationStatus(id: BookId): kotlin.Result<Boolean> = TODO()
        override suspend fun fetchLastDonations(id: BookId): kotlin.Result<io.book.marketplace.domain.feature.donation.model.LastDonations> = TODO()
        override suspend fun getCount(bookId: BookId): kotlin.Result<Int> = count
    }

    @Test
    fun `chapter content asks for the requested chapter of the book`() = runBlocking {
        val repository = FakeChapters(false, listOf(chapter), content)
        // Called as a function through the invoke extension imported from domain.base.
        val result = ChapterContentUseCase(dispatchers, repository)(ChapterRequest(bookId, chapter.id))
        assertEquals(Result.Success(content), result)
        // Exactly one request must arrive, for the book and chapter given in ChapterRequest.
        assertEquals(listOf(bookId to chapter.id), repository.asked)
    }

    @Test
    fun `chapter list and content failures come back as Failure`() = runBlocking {
        val repository = FakeChapters(true, emptyList(), content)
        // The success case uses a separate, non-failing repository, while the two failure checks
        // share the failing one.
        assertEquals(Result.Success(listOf(chapter)), ChaptersMetadataUseCase(dispatchers, FakeChapters(false, listOf(chapter), content))(bookId))
        assertTrue(ChaptersMetadataUseCase(dispatchers, repository)(bookId) is Result.Failure)
        assertTrue(ChapterContentUseCase(dispatchers, repository)(ChapterRequest(bookId, chapter.id)) is Result.Failure)
    }

    @Test
    fun `donation count passes the count or the failure on`() = runBlocking {
        assertEquals(Result.Success(12), DonationCountUseCase(dispatchers, FakeDonations(kotlin.Result.success(12)))(bookId))
        val failure = DonationCountUseCase(dispatchers, FakeDonations(kotlin.Result.failure(IllegalStateException("x"))))(bookId)
        // The exception's message x must survive the conversion from kotlin.Result to
        // Result.Failure.
        assertEquals("x", (failure as Result.Failure).exception.message)
    }
}
