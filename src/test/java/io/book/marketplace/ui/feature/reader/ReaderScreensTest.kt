/*
 * Robolectric UI tests that build reader view models by hand from one Backend and the Screens
 * graph over it, render the matching composables in a launched ComponentActivity and drive them
 * through the Compose test rule. Each test signs in through backend.run first, then either reads a
 * view model's state flow directly or hands the view model to a screen through a
 * ViewModelStoreOwner, so the screen's lookup returns that exact instance. show wraps every screen
 * in one fixed window size and the light ReaderTheme. Results are checked in the repositories, in
 * emitted events or in the callbacks the screens receive.
 */
package io.book.marketplace.ui.feature.reader

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.common.LocalWindowSize
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import app.text.spans.HtmlFormatter
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.data.feature.book.mapper.BookDetailsMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.reader.settings.ReaderSettingsRepositoryImpl
import io.book.marketplace.data.feature.reader.settings.mapper.ReaderSettingsMapper
import com.google.gson.Gson
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.GetSimilarBookFullStateUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.SetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsScreen
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsViewModel
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.await
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentDisclaimerViewModel
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentScaffold
import io.book.marketplace.ui.feature.reader.adultcontent.DisclaimerAction
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookScreen
import io.book.marketplace.ui.feature.reader.recommendedbook.RecommendedBookViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The adult-content disclaimer and the recommended next book, as the graph builds them, over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderScreensTest {

    /**
     * An empty rule launches no activity of its own; it only finds and clicks nodes in whatever
     * the activity launched by show has composed.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets its own
     * Backend and a Screens graph built from it.
     */
    private val backend = Backend()
    private val screens = Screens(backend)
    /**
     * Built on first use, after the test has signed in; the settings test never touches it.
     * BookExtendedMapper is fetched twice, once for the search data source and once for the
     * repository.
     */
    private val books by lazy {
        val functions = backend.functions()
        BookRepository(functions, SearchBooksDataSource(functions, Mappers.getMapper(BookExtendedMapper::class.java)),
            Mappers.getMapper(BookExtendedMapper::class.java), Mappers.getMapper(BookDetailsMapper::class.java),
            backend.dispatchers, backend.dataStore())
    }

    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ActivityScenario.launch only resolves ComponentActivity if Robolectric's package manager
        // lists it; addActivityIfNotPresent keeps a second registration from being added.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun show(content: @Composable () -> Unit) {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // A fixed 400×800 dp size gives compact width and medium height under the
                // Material3 breakpoints, so layouts that read LocalWindowSize are the same in
                // every test.
                val windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))
                CompositionLocalProvider(LocalWindowSize provides windowSize) { ReaderTheme(isDark = false) { content() } }
            }
        }
    }

    /**
     * The SavedStateHandle supplies the "id" argument a navigation route would pass; the use case
     * and the tracking share backend's dispatchers and scope with the repositories.
     */
    private fun recommended(id: BookId) = RecommendedBookViewModel(SavedStateHandle(mapOf("id" to id.value)),
        GetSimilarBookFullStateUseCase(backend.dispatchers, books, screens.chaptersRepository()), HtmlFormatter,
        ReaderTracking(backend.scope, SendUserEventUseCase(backend.scope, screens.profileRepository)))

    /** A store that hands out [viewModel], as hiltViewModel finds it on the screen's back-stack entry. */
    private fun ownerOf(viewModel: ViewModel) = object : ViewModelStoreOwner {
        // A fresh store per call, so each screen can find only the view model it was given.
        override val viewModelStore = ViewModelStore()
    }.also { owner ->
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and returns the one instance. Indexing the provider
            // with the view model's own class stores it under that class's default key, so a later
            // lookup for the same class gets this instance instead of a new one.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[viewModel.javaClass]
    }

    @Test
    fun confirmingTheDisclaimerMarksTheBookAndOpensTheReader() {
        backend.run { backend.signIn() }
        val moon = BookId("book-moon")
        val disclaimer = AdultContentDisclaimerViewModel(SavedStateHandle(mapOf("id" to moon.value, "open_audio" to true)),
            backend.scope, books)
        // Collection starts before the click so the request emitted on confirm is caught; first()
        // takes that single event, and the assert expects the book id paired with the open_audio
        // value true.
        val opened = backend.scope.async { disclaimer.openRequests.events.first() }
        show {
            AdultContentScaffold { action -> if (action == DisclaimerAction.Confirm) disclaimer.setAdultPermissionGranted() }
        }
        // Gives the launched activity time to compose before the button is looked up.
        Thread.sleep(100)
        compose.onNodeWithText("Confirm").performClick()
        backend.run {
            assertEquals(moon to true, opened.await())
            assertTrue(books.isAdultBookVisited(moon))
        }
    }

    @Test
    fun choicesInTheSettingsSheetAreSaved() {
        backend.run { backend.signIn() }
        // Built directly so the test can observe what was persisted, not just the view model's
        // state.
        val repository = ReaderSettingsRepositoryImpl(backend.scope, backend.application, Gson(),
            Mappers.getMapper(ReaderSettingsMapper::class.java))
        val settings = ReaderSettingsViewModel(GetReaderSettingsUseCase(repository),
            ObserveReaderSettingsUseCase(backend.dispatchers, repository),
            SetReaderSettingsUseCase(backend.dispatchers, repository), ReaderAnalytics(screens.analytics()))
        show { CompositionLocalProvider(LocalViewModelStoreOwner provides ownerOf(settings)) { ReaderSettingsScreen() } }

        compose.onNodeWithText("Scroll").performClick()
        // Waiting for the scroll mode to be stored before picking a font lets the later assert
        // show that saving the font kept the earlier control type.
        backend.run { repository.observeSettings().await { it?.controlType == ReaderSettings.ControlType.SCROLL } }
        compose.onNodeWithText("Noto Serif").performClick()
        backend.run {
            // The "Noto Serif" choice is expected to map to Font.SECOND.
            val saved = repository.observeSettings().await { it?.font == ReaderSettings.Font.SECOND }
            assertEquals(ReaderSettings.ControlType.SCROLL, saved?.controlType)
        }
    }

    @Test
    fun recommendedBookPreviewsTheFirstChapterOfTheClosestBookAndOpensIt() {
        backend.run { backend.signIn() }
        val viewModel = recommended(BookId("book-lighthouse"))
        backend.run {
            // Waits until a book is set; that book must be the first, closest entry of
            // similarBooks, and its preview must be chapter si-1 with non-blank content.
            val state = viewModel.stateFlow.await { it.book != null }
            assertEquals(state.book, state.similarBooks?.first())
            assertEquals(ChapterId("si-1"), state.chapter?.id)
            assertTrue(state.chapterContent!!.isNotBlank())
        }
        val opened = mutableListOf<BookId>()
        show {
            CompositionLocalProvider(LocalViewModelStoreOwner provides ownerOf(viewModel)) {
                RecommendedBookScreen(onBackPressed = {}, openReader = { opened.add(it) })
            }
        }
        // The title can match more than one node, and onNodeWithText fails on several matches, so
        // the first match is taken.
        compose.onAllNodesWithText("Salt and Iron").onFirst().assertExists()
        compose.onNodeWithText("Read").performClick()
        compose.waitForIdle()
        // openReader must receive the recommended book's id, not the id the screen was opened
        // with.
        assertEquals(listOf(BookId("book-salt")), opened)
    }

    @Test
    fun aBookWithNothingSimilarEndsInTheErrorState() = backend.run {
        backend.signIn()
        // Loading for book-moon has to end with isError set once isLoading turns false.
        val state = recommended(BookId("book-moon")).stateFlow.await { !it.isLoading }
        assertTrue(state.isError)
    }
}
