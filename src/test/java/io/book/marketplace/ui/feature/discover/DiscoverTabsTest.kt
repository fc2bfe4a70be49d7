/*
 * Checks the curated top tab: TopTabViewModel's blocks and how it reacts to library changes and
 * clicks, StandardTabScreen's retry and see-all flow under Compose, and which tabs DiscoverState
 * offers for each language. The ViewModel tests build UserBooksRepositoryImpl and
 * GetDiscoverTabConfigUseCase over DiscoverJobs, so library writes and the tab config come from
 * the same Backend. The screen test first drives the ViewModel into its error state inside
 * backend.run with the tab document removed. It then restores the document and only afterwards
 * composes the screen in a launched ComponentActivity, so that Retry loads the restored tab.
 */
package io.book.marketplace.ui.feature.discover

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.reader.theme.ReaderTheme
import io.book.marketplace.ui.common.LocalWindowSize
import backend.DocumentStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.data.feature.userbook.mapper.UserBookInfoMapper
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.discover.GetDiscoverTabConfigUseCase
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.standardtab.BestMatchState
import io.book.marketplace.ui.feature.discover.standardtab.DiscoverAction
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreen
import io.book.marketplace.ui.feature.discover.section.SectionInfo
import io.book.marketplace.ui.feature.discover.standardtab.TopTabViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A curated discover tab and its blocks, through its ViewModel over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverTabsTest {

    private val backend = Backend()

    /**
     * The empty rule launches no activity. The screen test launches one through ActivityScenario
     * and sets its content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Text size is fixed at SMALL and setTextSize does nothing, so text size cannot change during
     * a test.
     */
    private val textSize = object : TextSizeRepository {
        // Each call returns a new flow, so every observer gets its own flow holding SMALL.
        override fun observeTextSize() = MutableStateFlow(TextSizeRepository.TextSize.SMALL)
        override fun setTextSize(textSize: TextSizeRepository.TextSize) = Unit
    }

    @Test
    fun topTabShowsItsBlocksInOrderAndFollowsTheLibraryOfBestMatches() = backend.run {
        backend.signIn()
        val jobs = DiscoverJobs(backend)
        // Built here rather than in DiscoverJobs, but over the same functions client, so its
        // library writes reach the ViewModel's best-match block.
        val userBooks = UserBooksRepositoryImpl(backend.scope, backend.logger,
            AuthDataStore(backend.scope, FirebaseAuth.getInstance()), backend.dispatchers,
            FirestoreCollections(FirebaseFirestore.getInstance()), jobs.functions,
            Mappers.getMapper(UserBookInfoMapper::class.java))
        val viewModel = TopTabViewModel(GetDiscoverTabConfigUseCase(backend.dispatchers, jobs.discoverRepository),
            userBooks, textSize, DiscoverAnalyticsTracker(jobs.analytics))

        // Blocks are compared by the simple name of their class, so "Books" appears twice: once
        // first and once last.
        val blocks = viewModel.stateFlow.await { it.blocks != null && !it.isLoading }.blocks!!
        assertEquals(listOf("Books", "AuthorOfWeek", "BestMatchHolder", "Authors", "Tags", "Books"),
            blocks.map { it::class.simpleName })
        // The first block is a Books block, and its ids give the order that the click below
        // depends on.
        val popular = (blocks[0] as BestMatchState.Books).data
        assertEquals(listOf("book-moon", "book-lighthouse", "book-harrow", "book-salt"), popular.books.map { it.id.value })

        val bestMatch = (blocks[2] as BestMatchState.BestMatchHolder).bestMatchStateHolder
        // After the book is added to the library, the wait below passes only once the best-match
        // holder marks that book inLibraryTemp. If book-harrow is not among its books, first
        // inside the predicate throws and the test fails instead of waiting.
        userBooks.setInLibrary(BookId("book-harrow"), true)
        bestMatch.stateFlow.await { state -> state.books.first { it.book.id.value == "book-harrow" }.inLibraryTemp }

        // A book click asks for its details once; BooksSeeAllClick reports it opened.
        val clicked = popular.books[1]
        // The model carries the clicked book's id, title and cover, plus the ids of every book in
        // the block.
        val book = BookDetailsModel(clicked.id, clicked.title, clicked.coverUrl, popular.books.map { it.id })
        viewModel.onAction(DiscoverAction.BookClick(book, popular.blockId))
        assertEquals(book, viewModel.currentState.openBookDetails)
        viewModel.onAction(DiscoverAction.BooksSeeAllClick)
        // Both states are read straight after onAction with no await, so the assertions need each
        // action to update currentState synchronously.
        assertNull(viewModel.currentState.openBookDetails)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun topTabScreenLoadsAgainOnRetryShowsItsBlocksAndASeeAllOpensTheSection() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Registers ComponentActivity with Robolectric's package manager so that
        // ActivityScenario.launch can resolve it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        // lateinit because the ViewModel is assigned inside the backend.run lambda but used after
        // it returns.
        lateinit var viewModel: TopTabViewModel
        // The first load fails (the tab is missing for now); the error view's Retry loads it again.
        val tab = DocumentStore.get("discover_tabs/top")!!
        backend.run {
            backend.signIn()
            // Deleted after sign-in and before the ViewModel is built, so the ViewModel's first
            // load finds no tab.
            DocumentStore.delete("discover_tabs/top")
            val jobs = DiscoverJobs(backend)
            val userBooks = UserBooksRepositoryImpl(backend.scope, backend.logger,
                AuthDataStore(backend.scope, FirebaseAuth.getInstance()), backend.dispatchers,
                FirestoreCollections(FirebaseFirestore.getInstance()), jobs.functions,
                Mappers.getMapper(UserBookInfoMapper::class.java))
            viewModel = TopTabViewModel(GetDiscoverTabConfigUseCase(backend.dispatchers, jobs.discoverRepository),
                userBooks, textSize, DiscoverAnalyticsTracker(jobs.analytics))
            // backend.run returns only after the ViewModel has reached its error state, so the
            // screen starts on the error view.
            viewModel.stateFlow.await { state -> state.isError }
        }
        DocumentStore.set("discover_tabs/top", tab)
        // Collects every SectionInfo that the see-all callback receives.
        val sections = mutableListOf<SectionInfo>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // A fixed 400 × 800 dp window size class keeps the layout independent of
                // Robolectric's default screen.
                val windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp))
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    ReaderTheme(isDark = false) {
                        // Of the eight callbacks, only the fifth does anything: it records the
                        // section opened by see-all.
                        StandardTabScreen(0.dp, viewModel, {}, {}, {}, {}, { section -> sections.add(section) }, {}, {}, {})
                    }
                }
            }
        }
        compose.onNodeWithText("Retry").performClick()
        // onAllNodesWithText is used so that zero matches is a false answer rather than an error.
        // "Popular now" appears only once the restored tab has loaded after Retry.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Popular now").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Author of the week").assertExists()
        // onNodeWithText fails if more than one node reads "See all", so this relies on exactly
        // one being composed in the 800 dp window.
        compose.onNodeWithText("See all").performClick()
        compose.waitForIdle()
        // single() fails if the callback ran zero times or more than once, so exactly one see-all
        // click must have opened top-popular.
        assertEquals("top-popular", sections.single().id)
    }

    @Test
    fun spanishContentOffersNoNewTab() {
        // English yields TOP, RANK and NEW, while Spanish yields TOP and RANK only. The selected
        // tab passed in differs between the two cases, but only the offered tabs are compared.
        assertEquals(listOf(DiscoverTab.TOP, DiscoverTab.RANK, DiscoverTab.NEW),
            DiscoverState(Language.EN, DiscoverTab.TOP).buildUiState().tabs.map { it.tab })
        assertEquals(listOf(DiscoverTab.TOP, DiscoverTab.RANK),
            DiscoverState(Language.ES, DiscoverTab.RANK).buildUiState().tabs.map { it.tab })
    }
}
