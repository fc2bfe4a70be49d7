package io.book.marketplace.domain.feature.userbooks

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.library.ChangeInLibraryStatusUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ReaderSettingsRepository
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import percent.PercentRange
import result.Result
import userbooks.UserBooksRepository

class UserBooksUseCasesTest {

    /**
     * All three dispatchers are Unconfined, so whichever one a use case switches to, its work
     * starts at once on the runBlocking thread with no thread hop.
     */
    private val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val bookId = BookId("book-1")
    private val chapterId = ChapterId("chapter-2")

    /**
     * When failWith is set, each recording method reports that exception before touching its
     * collections, so a failing instance records nothing.
     */
    private class FakeUserBooks(private val failWith: Exception? = null) : UserBooksRepository {
        // The last write per book wins: after adding and then removing the same book, the map
        // holds false for it.
        val inLibrary = mutableMapOf<BookId, Boolean>()
        // Appended in call order; use cases that share one instance all land in the same list.
        val saved = mutableListOf<Triple<ChapterId, PercentRange, ChapterContentType>>()

        override suspend fun setInLibrary(id: BookId, inLibrary: Boolean) {
            failWith?.let { throw it }
            this.inLibrary[id] = inLibrary
        }

        // Spelled kotlin.Result because result.Result is imported for the use-case results, and
        // the two are different types.
        override suspend fun saveReadingProgress(
            id: BookId,
            chapterId: ChapterId,
            progress: PercentRange,
            type: ChapterContentType
        ): kotlin.Result<Unit> {
            failWith?.let { return kotlin.Result.failure(it) }
            saved += Triple(chapterId, progress, type)
            return kotlin.Result.success(Unit)
        }

        // Calling any of these throws NotImplementedError, so a test fails if the use case under
        // test reaches them.
        override fun getUserLibrary(): StateFlow<Loadable<List<UserBookInfo>>> = TODO()
        override fun observeRecentBooks(myProfileId: UserId): Flow<List<UserBookInfo>> = TODO()
        override suspend fun loadLastReadBook(id: BookId): kotlin.Result<Unit> = TODO()
        override fun getLastReadBook(): StateFlow<kotlin.Result<UserBookInfo?>?> = TODO()
        override suspend fun saveLibraryOrder(list: ArrayList<String>): kotlin.Result<Unit> = TODO()
        override suspend fun deleteBooks(booksIds: List<BookId>): kotlin.Result<Unit> = TODO()
        override suspend fun updateLastSeenTime(bookId: BookId): kotlin.Result<Unit> = TODO()
        override fun observeUserBookInfo(bookId: BookId): Flow<kotlin.Result<UserBookInfo?>> = TODO()
        override fun refresh() = Unit
    }

    /**
     * The replay of 1 lets tryEmit store the settings while there is no collector yet, and every
     * later collector of observeSettings first receives that value; only controlType differs from
     * the DARK defaults.
     */
    private fun settings(controlType: ReaderSettings.ControlType) = object : ReaderSettingsRepository {
        val flow = MutableSharedFlow<ReaderSettings?>(replay = 1).apply {
            tryEmit(ReaderSettings.default(ReaderSettings.Background.DARK).copy(controlType = controlType))
        }
        override suspend fun saveSettings(settings: ReaderSettings) = Unit
        override fun observeSettings(): SharedFlow<ReaderSettings?> = flow
    }

    @Test
    fun changeInLibraryStatusAddsAndRemovesAndReportsFailure() = runBlocking {
        val repository = FakeUserBooks()
        val useCase = ChangeInLibraryStatusUseCase(dispatchers, repository)
        // invoke returns the use-case Result, while execute below is called only for its effect on
        // the repository.
        assertTrue(useCase(ChangeInLibraryStatusUseCase.Params(bookId, true)) is Result.Success)
        assertEquals(true, repository.inLibrary[bookId])
        useCase.execute(ChangeInLibraryStatusUseCase.Params(bookId, false))
        assertEquals(false, repository.inLibrary[bookId])

        // This repository throws IllegalStateException, and the test expects invoke to return
        // Result.Failure rather than let the exception escape runBlocking.
        val failing = ChangeInLibraryStatusUseCase(dispatchers, FakeUserBooks(IllegalStateException("offline")))
        val result = failing(ChangeInLibraryStatusUseCase.Params(bookId, true))
        assertTrue(result is Result.Failure)
    }

    @Test
    fun updateLastVisitedChapterSavesTheProgressWithTheReadingModeType() = runBlocking {
        val repository = FakeUserBooks()
        // Both use cases share one repository, so saved holds the AUDIO call first and the SCROLL
        // call second. Progress 0.5f is stored as PercentRange(0.5f), control type AUDIO gives
        // ChapterContentType.AUDIO and SCROLL gives TEXT.
        val audio = UpdateLastVisitedChapterUseCase(dispatchers, repository, GetReaderSettingsUseCase(settings(ReaderSettings.ControlType.AUDIO)))
        audio(UpdateLastVisitedChapterUseCase.Params(bookId, chapterId, 0.5f))
        val scroll = UpdateLastVisitedChapterUseCase(dispatchers, repository, GetReaderSettingsUseCase(settings(ReaderSettings.ControlType.SCROLL)))
        scroll(UpdateLastVisitedChapterUseCase.Params(bookId, chapterId, 1f))
        assertEquals(
            listOf(
                Triple(chapterId, PercentRange(0.5f), ChapterContentType.AUDIO),
                Triple(chapterId, PercentRange(1f), ChapterContentType.TEXT),
            ),
            repository.saved
        )
    }

    @Test
    fun updateLastVisitedChapterFailsWhenTheSaveFails() = runBlocking {
        // saveReadingProgress returns kotlin.Result.failure here, and the use case must report
        // that as result.Result.Failure.
        val useCase = UpdateLastVisitedChapterUseCase(
            dispatchers, FakeUserBooks(IllegalStateException("offline")),
            GetReaderSettingsUseCase(settings(ReaderSettings.ControlType.FLIP)),
        )
        assertTrue(useCase(UpdateLastVisitedChapterUseCase.Params(bookId, chapterId, 0f)) is Result.Failure)
    }
}
