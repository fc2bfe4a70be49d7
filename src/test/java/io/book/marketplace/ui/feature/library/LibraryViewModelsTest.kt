/*
 * Drives the library screens over one Backend: the reading and finished tabs, the tab selector,
 * the edit-library screen and the saved library order. Each test that writes the shelf signs in
 * first. It then writes through the repository or the user-setLastVisitedChapter callable, builds
 * the ViewModels and waits on their state flows. The ViewModels read the shelf back through
 * ObserveLibraryBooksUseCase and the repository's flows. Writes reach listeners one at a time, so
 * tests wait for a matching state rather than asserting on the first one emitted.
 */
package io.book.marketplace.ui.feature.library

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.analyticsManager
import io.book.marketplace.ui.feature.editlibrary.EditLibraryAction
import io.book.marketplace.ui.feature.editlibrary.EditLibraryViewModel
import io.book.marketplace.ui.feature.library.tabs.finished.FinishedViewModel
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingContent
import io.book.marketplace.ui.feature.library.tabs.reading.ReadingViewModel
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.domain.feature.library.model.LibraryTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The library tab and edit-library ViewModels as the app builds them, over the shelf stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryViewModelsTest {

    /**
     * One Backend per test instance; its scope, dispatchers and logger are passed to every object
     * below, and each test body runs inside backend.run.
     */
    private val backend = Backend()
    /**
     * The same functions object is given to the repository and used by read(), so both write
     * through one client.
     */
    private val functions = backend.functions()
    /**
     * This repository is shared by the use case, every ViewModel and the tests' own writes and
     * reads, so all of them see one shelf.
     */
    private val repository = UserBooksRepositoryImpl(backend.scope, backend.logger,
        AuthDataStore(backend.scope, FirebaseAuth.getInstance()), backend.dispatchers,
        FirestoreCollections(FirebaseFirestore.getInstance()), functions,
        Mappers.getMapper(io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper::class.java))
    /**
     * The library flow that the reading, finished and edit-library ViewModels observe; it reads
     * through the shared repository.
     */
    private val observeLibrary = ObserveLibraryBooksUseCase(backend.dispatchers, repository)
    private val analytics = analyticsManager(backend)

    private val harrow = BookId("book-harrow")
    private val salt = BookId("book-salt")
    private val lighthouse = BookId("book-lighthouse")

    /**
     * Suspends until the first emitted value matches predicate. withTimeout turns a state that
     * never arrives into a TimeoutCancellationException after 10 s instead of a hung test.
     */
    private suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = withTimeout(10_000) { first(predicate) }

    /**
     * Records a visit to chapter at the given progress through the callable. A progress of 1.0 on
     * a book's last chapter finishes the book, as the first test relies on.
     */
    private suspend fun read(book: BookId, chapter: String, progress: Double) =
        functions.callUnit("user-setLastVisitedChapter",
            mapOf("book_id" to book.value, "chapter_id" to chapter, "progress" to progress))

    @Test
    fun readingTabSplitsStartedFromWantToReadAndFinishedBooksMoveToFinished() = backend.run {
        backend.signIn()
        // All three books enter the library unread; the assertions below show an unread book lands
        // in want-to-read.
        listOf(harrow, salt, lighthouse).forEach { repository.setInLibrary(it, true) }
        // Half of one chapter read makes harrow a started book.
        read(harrow, "hw-1", 0.5)
        // The last chapter read to its end finishes the completed book.
        read(lighthouse, "lh-4", 1.0)

        // Gets a fresh MainTabArgs, so no tab event reaches this ViewModel.
        val reading = ReadingViewModel(observeLibrary, repository, analytics, MainTabArgs())
        // The shelf's writes reach the listener one by one; the tab settles once the finished book has left it.
        val content = reading.state.await { it is ReadingContent.Content && it.wantToReadBooks.map { book -> book.id } == listOf(salt) }
            as ReadingContent.Content
        // Only harrow is in recently read; lighthouse, though it was read, is in neither reading
        // list once finished.
        assertEquals(listOf(harrow), content.recentlyReadBooks.map { it.id })

        val finished = FinishedViewModel(observeLibrary, repository, analytics)
        // books is a Loadable, so the test waits for Success before reading value.
        val books = finished.stateFlow.await { it.books is Loadable.Success }.books as Loadable.Success
        assertEquals(listOf(lighthouse), books.value.map { it.id })
    }

    @Test
    fun libraryTabEventResetsTheSelectionToReading() = backend.run {
        // The test keeps this bus so it can emit into the ViewModel.
        val bus = MainTabArgs()
        val library = LibraryViewModel(analytics, bus)
        // Selecting a tab changes currentState synchronously, as the next assert shows.
        library.selectTab(LibraryTab.FINISHED)
        assertEquals(LibraryTab.FINISHED, library.currentState.selectedTab)
        // Emitting before the ViewModel collects could pass with no collector, so the test waits
        // until a subscription exists.
        bus.events.subscriptionCount.await { it > 0 }
        // Emitting the library route again is what moves the selection from FINISHED back to
        // READING.
        bus.events.emit(MainRoute.LibraryRoute)
        library.stateFlow.await { it.selectedTab == LibraryTab.READING }
    }

    @Test
    fun editLibraryRemovesTheSelectedBooksAndTheEmptyLibraryShowsTheEmptyState() = backend.run {
        backend.signIn()
        listOf(harrow, salt).forEach { repository.setInLibrary(it, true) }
        // The screen's filter comes from the reading_state key, holding the enum name; both unread
        // books are want-to-read, so both load.
        val edit = EditLibraryViewModel(SavedStateHandle(mapOf("reading_state" to UserBookInfo.ReadingState.WANT_TO_READ.name)),
            repository, observeLibrary, analytics)
        // books stays null until loaded; a size of 2 shows both shelf writes have been seen.
        val loaded = edit.stateFlow.await { it.books?.size == 2 }.books!!

        // ToggleBook selects salt, and Confirm removes the selected books from the library.
        // closeScreen is set once that is done.
        edit.dispatch(EditLibraryAction.ToggleBook(loaded.first { it.book.id == salt }))
        edit.dispatch(EditLibraryAction.Confirm)
        edit.stateFlow.await { it.closeScreen }
        // The repository's own flow then lists only harrow, so the removal reached the shelf and
        // not just the screen.
        repository.getUserLibrary().await { it is Loadable.Success && it.value.map { book -> book.id } == listOf(harrow) }

        // A second screen removes the last book, to reach the empty library.
        val again = EditLibraryViewModel(SavedStateHandle(mapOf("reading_state" to UserBookInfo.ReadingState.WANT_TO_READ.name)),
            repository, observeLibrary, analytics)
        val last = again.stateFlow.await { it.books?.size == 1 }.books!!.single()
        again.dispatch(EditLibraryAction.ToggleBook(last))
        again.dispatch(EditLibraryAction.Confirm)
        again.stateFlow.await { it.closeScreen }

        // With nothing in the library the reading tab still emits Content, with both lists empty,
        // which is the empty state.
        val reading = ReadingViewModel(observeLibrary, repository, analytics, MainTabArgs())
        reading.state.await {
            it is ReadingContent.Content && it.recentlyReadBooks.isEmpty() && it.wantToReadBooks.isEmpty()
        }
    }

    @Test
    fun savedLibraryOrderIsTheOrderTheLibraryLists() = backend.run {
        backend.signIn()
        listOf(harrow, salt, lighthouse).forEach { repository.setInLibrary(it, true) }
        // saveLibraryOrder takes raw id strings in the wanted order and returns a Result. The
        // library then lists salt, lighthouse, harrow rather than the order the books were added.
        assertTrue(repository.saveLibraryOrder(arrayListOf(salt.value, lighthouse.value, harrow.value)).isSuccess)
        repository.getUserLibrary().await {
            it is Loadable.Success && it.value.map { book -> book.id } == listOf(salt, lighthouse, harrow)
        }
    }
}
