/*
 * Tests the book details ViewModel against the in-process Backend. Each test signs in, builds the
 * ViewModel with viewModel(bookId) from the same repositories and use cases the app wires, and
 * waits on its stateFlow until the expected state appears. The repositories are fields, so a test
 * can read the same shelf and library the ViewModel writes, for example userBooks.getUserLibrary
 * after a FlagAction. Every wait has a 10-second limit. Writes the ViewModel makes in the
 * background are polled in DocumentStore every 20 ms. The share test steps Robolectric's paused
 * main looper by hand, because the chooser is started for a result and has to be answered through
 * the activity's activityResultRegistry.
 */
package io.book.marketplace.ui.feature.bookdetails

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.text.spans.HtmlFormatter
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import core.AppContextHolder
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.appsflyer.AppsFlyerRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.chapter.ChaptersRepositoryImpl
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.myprofile.GetProfileIdUseCase
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.appsflyer.GenerateInviteFriendLinkUseCase
import io.book.marketplace.domain.feature.appsflyer.GenerateShareBookLinkUseCase
import io.book.marketplace.domain.feature.book.GetFullBookDetailsUseCase
import io.book.marketplace.domain.feature.library.ObserveRecentlyViewedBooksUseCase
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.sharelink.ShareLinkManager
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.analyticsManager
import io.book.marketplace.ui.feature.library.tabs.viewed.ViewedViewModel
import io.book.marketplace.ui.navigation.NavRouteHandler
import io.book.marketplace.ui.navigation.appNavGraph
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.ApplicationTracker
import java.time.Duration
import tracking.ForegroundTracker
import tracking.LifecycleTracker

/** Book details as the app builds its ViewModel, over the catalogue and the shelf stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookDetailsViewModelTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own Backend
     * with its own dispatchers, scope and data stores.
     */
    private val backend = Backend()
    private val dispatchers = backend.dispatchers
    private val functions = backend.functions()
    /**
     * Built over the process-wide FirebaseAuth instance and shared by userBooks and profile, so
     * both repositories see the same signed-in user.
     */
    private val authDataStore = AuthDataStore(backend.scope, FirebaseAuth.getInstance())
    private val firestore = FirestoreCollections(FirebaseFirestore.getInstance())
    /**
     * The details use case, the share link manager and the ViewModel all receive this one
     * repository.
     */
    private val books = BookRepository(functions,
        SearchBooksDataSource(functions, Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java)),
        Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookExtendedMapper::class.java),
        Mappers.getMapper(io.book.marketplace.data.feature.book.mapper.BookDetailsMapper::class.java),
        dispatchers, backend.dataStore())
    /**
     * Passed both to GetFullBookDetailsUseCase and straight to the ViewModel, so the chapter list
     * and the first-chapter preview come from the same repository.
     */
    private val chapters = ChaptersRepositoryImpl(functions, dispatchers,
        Mappers.getMapper(io.book.marketplace.data.feature.chapter.mapper.ChapterMetadataMapper::class.java),
        Mappers.getMapper(io.book.marketplace.data.feature.chapter.mapper.ChapterContentMapper::class.java),
        Mappers.getMapper(io.book.marketplace.data.feature.chapter.mapper.ChaptersUnlockOptionMapper::class.java),
        Mappers.getMapper(io.book.marketplace.data.feature.chapter.mapper.LockedChapterMapper::class.java),
        backend.dataStore())
    /**
     * The test queries this same instance with getUserLibrary, so a change the ViewModel makes to
     * the library can be checked without building a second repository.
     */
    private val userBooks = UserBooksRepositoryImpl(backend.scope, backend.logger, authDataStore, dispatchers,
        firestore, functions, Mappers.getMapper(io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper::class.java))

    /**
     * Built on first access. In every test that first access comes inside viewModel(), after
     * backend.signIn() has run.
     */
    private val profile by lazy {
        val context = AppContextHolder(backend.application)
        MyProfileRepositoryImpl(backend.scope, firestore, functions, authDataStore,
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, dispatchers)
    }

    /**
     * The book id reaches the ViewModel only through the SavedStateHandle key "id". Each call
     * builds a new AppsFlyer repository and a new preferences store, but reuses the shared
     * repositories above. Calling it twice therefore gives two ViewModels over one shelf, which
     * openedBooksComeFirstInRecentlyViewed depends on.
     */
    private fun viewModel(bookId: String): BookDetailsViewModel {
        val appsFlyer = AppsFlyerRepositoryImpl(backend.application, ApplicationTracker(), LifecycleTracker(),
            ForegroundTracker(backend.application), dispatchers, backend.logger)
        val profileId = ObserveProfileIdUseCase(dispatchers, profile)
        val system = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()), LanguageMapper(),
            dispatchers, backend.dataStore(), backend.scope)
        return BookDetailsViewModel(
            SavedStateHandle(mapOf("id" to bookId)),
            GetFullBookDetailsUseCase(dispatchers, books, chapters, userBooks),
            chapters,
            DonationRepositoryImpl(functions,
                Mappers.getMapper(io.book.marketplace.data.feature.donation.mapper.DonationGiftMapper::class.java),
                Mappers.getMapper(io.book.marketplace.data.feature.donation.mapper.LastDonationsMapper::class.java),
                dispatchers),
            books, userBooks, system, UseCaseExecutor(UiErrorMapper(backend.application)), analyticsManager(backend),
            ShareLinkManager(GetProfileIdUseCase(dispatchers, profile),
                GenerateShareBookLinkUseCase(dispatchers, appsFlyer, profileId),
                GenerateInviteFriendLinkUseCase(dispatchers, appsFlyer, profileId), books,
                SendUserEventUseCase(backend.scope, profile)),
            HtmlFormatter, dispatchers, backend.scope,
        )
    }

    /**
     * first(predicate) suspends until a matching value is emitted and then stops collecting.
     * withTimeout turns a wait that never matches into a TimeoutCancellationException after 10,000
     * ms instead of a hung test. On a StateFlow the current value is checked first, so a state
     * that has already been reached returns at once.
     */
    private suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = withTimeout(10_000) { first(predicate) }

    @Test
    fun detailsLoadTheBookItsChaptersFirstChapterPreviewSimilarBooksAndDonations() = backend.run {
        val uid = backend.signIn()
        val viewModel = viewModel("book-lighthouse")
        // Requiring all four parts in one predicate means every assert below reads a single state
        // in which each part is present, rather than racing the parts that arrive later.
        val page = viewModel.stateFlow.await {
            val page = it.currentBooksDetailsState
            page.fullBookDetails is Loadable.Success && page.firstLordaZa is Loadable.Success &&
                page.similarBooks != null && page.donations != null
        }.currentBooksDetailsState
        // The predicate already required Success, so this cast matches the state it waited for.
        val details = (page.fullBookDetails as Loadable.Success).value
        assertEquals("The Lighthouse Keeper", details.bookDetails.book.title)
        // The seeded book is expected to have exactly four chapters. The preview's chapterTitle
        // must match the first of them.
        assertEquals(4, details.chaptersMetadata.size)
        assertEquals(details.chaptersMetadata.first().title, (page.firstLordaZa as Loadable.Success).value.chapterTitle)
        // The similar-books list must not contain the book the page shows.
        assertTrue(page.similarBooks!!.none { it.id == BookId("book-lighthouse") })
        // Opening the page records it as seen, which puts it on the recently viewed shelf.
        withTimeout(10_000) { while (DocumentStore.get("users/$uid/shelf/book-lighthouse")?.get("last_seen") == null) delay(20) }
    }

    // A title with '&' and '?' reaches the details route's arguments whole.
    @Test
    fun aTitleWithAnAmpersandReachesTheDetailsRouteWhole() {
        // composable destinations need a ComposeNavigator registered before the graph is set, so
        // addNavigator has to run before the graph assignment.
        val navController = NavHostController(backend.application).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "warmup") { appNavGraph(this@apply) }
        }
        // The handler is invoked with an anonymous Book and navigates the controller built above.
        NavRouteHandler(navController, 0)(object : Book {
            override val id = BookId("book-lighthouse")
            override val title = "Salt & Sea?"
            override val coverUrl = "http://127.0.0.1:8765/covers/salt.png"
        })
        // After navigation the current back stack entry is the details destination, and getString
        // returns the argument after the route has been parsed.
        assertEquals("Salt & Sea?", navController.currentBackStackEntry!!.arguments!!.getString("title"))
    }

    @Test
    fun libraryButtonAddsAndRemovesTheBookAndThePageFollowsTheShelf() = backend.run {
        backend.signIn()
        val viewModel = viewModel("book-salt")
        viewModel.stateFlow.await { it.currentBooksDetailsState.fullBookDetails is Loadable.Success }

        viewModel.onAction(BookDetailsAction.FlagAction(true))
        viewModel.stateFlow.await { (it.currentBooksDetailsState.userBookInfo as? Loadable.Success)?.value?.inLibrary == true }
        // The library must equal exactly [book-salt], so the signed-in user is expected to start
        // with an empty library.
        userBooks.getUserLibrary().await { it is Loadable.Success && it.value.map { book -> book.id } == listOf(BookId("book-salt")) }

        viewModel.onAction(BookDetailsAction.FlagAction(false))
        viewModel.stateFlow.await { (it.currentBooksDetailsState.userBookInfo as? Loadable.Success)?.value?.inLibrary == false }
        // After FlagAction(false) the library must be empty again, not just missing the flag on
        // the page.
        userBooks.getUserLibrary().await { it is Loadable.Success && it.value.isEmpty() }
    }

    @Test
    fun sharingTheBookOpensTheChooserWithItsLinkAndCountsTheShareButNotADismissedOne() {
        // setup() takes the activity through create, start and resume, so its
        // activityResultRegistry can answer the chooser.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set inside the run block, because that block's result is not returned here.
        var uid = ""
        backend.run { uid = backend.signIn() }
        val viewModel = viewModel("book-salt")
        backend.run {
            viewModel.stateFlow.await { it.currentBooksDetailsState.fullBookDetails is Loadable.Success }
        }
        // Starts the share. Nothing has been launched yet when this returns, which is why
        // idleUntil follows.
        viewModel.onAction(BookDetailsAction.ActivityAction(activity))
        // The share waits a moment on the main thread before the link is made: the fake clock is
        // moved on until the chooser is started (or, below, until the share has ended).
        fun idleUntil(done: () -> Boolean) {
            // Each round moves the paused main looper's clock on by 50 ms and sleeps 5 ms of real
            // time so background work can progress. At the deadline the loop just returns, and the
            // assertion that follows reports the failure.
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(5)
            }
        }
        // peek leaves the started intent queued. The next line takes it off the queue to get its
        // requestCode.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // A chooser wraps the send intent in EXTRA_INTENT. If the started intent is not a chooser,
        // it is read directly.
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started.intent
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())

        // RESULT_OK with this request code stands for a picked share target. The registry routes
        // it to the launcher registered under that code.
        activity.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, null)
        backend.run {
            // Sharing has ended once neither the loading flag nor the error flag is set. The count
            // is then polled, and only its presence under statistic.shared_links_count is checked,
            // not its value.
            viewModel.stateFlow.await { !it.isShareLoading && !it.isShareError }
            withTimeout(10_000) {
                while ((DocumentStore.get("users/$uid")?.get("statistic") as? Map<*, *>)?.get("shared_links_count") == null) delay(20)
            }
        }

        // A dismissed chooser is no share: the flow ends once the link was ready, with no success.
        val book = viewModel.currentState.currentBooksDetailsState.fullBookDetails.getOrNull()!!.bookDetails.book
        // MainScope runs on Dispatchers.Main, which under Robolectric is the main looper, so
        // idleUntil drives this collection. toList completes only when the share flow ends.
        val dismissed = MainScope().async { viewModel.shareLinkManager.shareLinkToBookDetails(activity, book).toList() }
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // RESULT_CANCELED stands for a dismissed chooser.
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED, null)
        idleUntil { dismissed.isCompleted }
        // The collected list must hold ShareLinkReady alone: the link was made, but no later event
        // follows.
        assertEquals(listOf(ShareLinkManager.ShareEvent.ShareLinkReady), dismissed.getCompleted())
    }

    @Test
    fun openedBooksComeFirstInRecentlyViewed() = backend.run {
        backend.signIn()
        // The ViewModel is built and then discarded, because building it is enough for the view to
        // be recorded.
        viewModel("book-salt")
        // Observes recently viewed books through the same profile and userBooks, so it sees the
        // views that viewModel() records.
        val viewed = ViewedViewModel(ObserveRecentlyViewedBooksUseCase(dispatchers, profile, userBooks), analyticsManager(backend))
        viewed.stateFlow.await { (it.booksRecentlyViewed as? Loadable.Success)?.value?.map { book -> book.id } == listOf(BookId("book-salt")) }
        // The second opened book must appear before the first, giving [book-moon, book-salt].
        viewModel("book-moon")
        viewed.stateFlow.await {
            (it.booksRecentlyViewed as? Loadable.Success)?.value?.map { book -> book.id } == listOf(BookId("book-moon"), BookId("book-salt"))
        }
    }
}
