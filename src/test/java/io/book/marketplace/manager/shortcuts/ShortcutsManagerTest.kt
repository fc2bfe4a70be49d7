/*
 * Checks ShortcutsManager's dynamic shortcuts and AppIconManager's launcher aliases under
 * Robolectric. The only live input is lastRead, served through getLastReadBook. The test writes
 * lastRead to make the manager publish or drop the continue_reading shortcut. Shortcuts are read
 * back through ShortcutManagerCompat and compared by id and by the shortcut_info bundle in each
 * shortcut's intent. The manager reacts asynchronously, so idle alternates running main-looper
 * tasks with short sleeps until the expected state appears.
 */
package io.book.marketplace.manager.shortcuts

import android.app.Application
import android.os.Looper
import android.os.PersistableBundle
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import deviceinfo.DeviceInfo
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.book.model.BookStatus
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.AppIconManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import percent.PercentRange
import userbooks.UserBooksRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutsManagerTest {

    private val backend = Backend()
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Here Result is kotlin.Result. null is the value before any last-read result arrives, and
     * Result.success(null) is expected to remove the shortcut.
     */
    private val lastRead = MutableStateFlow<Result<UserBookInfo?>?>(null)

    /**
     * Only getLastReadBook and refresh work; any other call throws NotImplementedError.
     */
    private val userBooks = object : UserBooksRepository {
        override fun getLastReadBook(): StateFlow<Result<UserBookInfo?>?> = lastRead
        override fun getUserLibrary(): StateFlow<Loadable<List<UserBookInfo>>> = TODO()
        override suspend fun setInLibrary(id: BookId, inLibrary: Boolean) = TODO()
        override fun observeRecentBooks(myProfileId: UserId): Flow<List<UserBookInfo>> = TODO()
        override suspend fun saveReadingProgress(id: BookId, chapterId: ChapterId, progress: PercentRange,
            type: ChapterContentType): Result<Unit> = TODO()
        override suspend fun loadLastReadBook(id: BookId): Result<Unit> = TODO()
        override suspend fun saveLibraryOrder(list: ArrayList<String>): Result<Unit> = TODO()
        override suspend fun deleteBooks(booksIds: List<BookId>): Result<Unit> = TODO()
        override suspend fun updateLastSeenTime(bookId: BookId): Result<Unit> = TODO()
        override fun observeUserBookInfo(bookId: BookId): Flow<Result<UserBookInfo?>> = TODO()
        override fun refresh() = Unit
    }

    private val analyticService = object : AnalyticService {
        override suspend fun init() = Unit
        override suspend fun setUserId(userId: UserId) = Unit
        override fun trackEvent(name: String, params: Map<String, Any>) = Unit
    }

    private fun manager(): ShortcutsManager {
        val trackEvent = TrackEventUseCase(backend.dispatchers, analyticService,
            MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger)
        // In the continue-reading test, constructing the manager is enough for it to follow
        // lastRead; setupShortcuts is never called there.
        return ShortcutsManager(backend.scope, userBooks, application,
            ShortcutsTracking(AnalyticsManager(backend.scope, trackEvent)))
    }

    /**
     * Maps each published id to its shortcut_info extra; !! fails if a shortcut's intent lacks it.
     */
    private fun shortcutTypes(): Map<String, PersistableBundle> =
        ShortcutManagerCompat.getDynamicShortcuts(application).associate { shortcut ->
            shortcut.id to (shortcut.intent.getParcelableExtra<PersistableBundle>("shortcut_info")!!)
        }

    /**
     * Runs up to 200 rounds of running pending main-looper tasks, checking and sleeping 10 ms,
     * about 2 seconds, and returns quietly on timeout. Idling is needed because Robolectric runs
     * work posted to the main looper only when the test lets it.
     */
    private fun idle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun setupPublishesEachShortcutWithItsTypeForTheStartScreen() {
        manager().setupShortcuts()

        val shortcuts = shortcutTypes()
        // lastRead is still null here, and continue_reading is absent from the expected set of
        // three.
        assertEquals(setOf("gifts", "search", "contact_support"), shortcuts.keys)
        // Each bundle names its own shortcut: shortcut_type equals the id.
        shortcuts.forEach { (id, info) -> assertEquals(id, info.getString("shortcut_type")) }
    }

    @Test
    fun continueReadingShortcutFollowsTheLastReadBook() {
        manager()
        lastRead.value = Result.success(userBook("b7"))
        idle { "continue_reading" in shortcutTypes() }
        // book_id carries the id of the last-read book, here b7.
        assertEquals("b7", shortcutTypes()["continue_reading"]!!.getString("book_id"))

        // A successful null result is expected to remove the shortcut rather than keep the old
        // book.
        lastRead.value = Result.success(null)
        idle { "continue_reading" !in shortcutTypes() }
        assertFalse("continue_reading" in shortcutTypes())
    }

    @Test
    fun chosenAppIconIsTheOnlyEnabledAlias() {
        // AppIconManager is given the ShortcutsManager; at the start the test checks only that
        // DEFAULT is enabled.
        val icons = AppIconManager(application, manager())
        assertTrue(icons.isIconEnabled(AppIconManager.AppIcon.DEFAULT))

        icons.setAppIcon(AppIconManager.AppIcon.PINK)

        assertTrue(icons.isIconEnabled(AppIconManager.AppIcon.PINK))
        assertFalse(icons.isIconEnabled(AppIconManager.AppIcon.DEFAULT))
        // Counting across all AppIcon entries confirms the switch disabled the previous alias
        // instead of adding a second one.
        assertEquals(1, AppIconManager.AppIcon.entries.count { icons.isIconEnabled(it) })
    }

    /**
     * Only the id is read back by these tests; the title follows it, for example Title b7.
     */
    private fun userBook(id: String) = UserBookInfo(
        id = BookId(id), title = "Title $id", coverUrl = "", status = BookStatus.ONGOING, attributes = emptyList(),
        inLibrary = true, progress = 0.3f, discount = null, chapters = emptyList(), lastSeen = 0,
    )
}
