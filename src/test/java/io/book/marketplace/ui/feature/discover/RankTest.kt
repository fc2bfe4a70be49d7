/*
 * Runs RankTabViewModel and RankFilterViewModel against one Backend and checks the ranked book ids
 * for each genre, after a filter is applied and after an empty page. rankTab connects the
 * ViewModel to DiscoverJobs' discover repository and its lazy user-event use case. The helpers
 * books and loaded unwrap the Content and Success states that the assertions read. In the filter
 * test, the tab shows the narrowed ranking without any call between the two ViewModels, and the
 * discoverRepository is the object they share.
 */
package io.book.marketplace.ui.feature.discover

import android.app.Application
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterEvent
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterViewModel
import io.book.marketplace.ui.feature.discover.ranktab.BooksState
import io.book.marketplace.ui.feature.discover.ranktab.RankTabContent
import io.book.marketplace.ui.feature.discover.ranktab.RankTabViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rankings by genre and the rank filter, through their ViewModels over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankTest {

    private val backend = Backend()

    /**
     * Reading jobs.sendUserEventUseCase here builds the lazy use case, with its Firebase
     * instances, for every rank test.
     */
    private fun rankTab(jobs: DiscoverJobs) = RankTabViewModel(jobs.discoverRepository, jobs.sendUserEventUseCase,
        DiscoverAnalyticsTracker(jobs.analytics), backend.dispatchers)

    /**
     * Casts without checking, throwing ClassCastException unless the state is Content holding
     * Success, so call it only where loaded is already true.
     */
    private fun RankTabContent.books() =
        ((this as RankTabContent.Content).booksState as BooksState.Success).books.map { it.id.value }

    /**
     * The guard for books(): it is true only for Content whose booksState is Success.
     */
    private fun loaded(content: RankTabContent) =
        content is RankTabContent.Content && content.booksState is BooksState.Success

    @Test
    fun rankingsShowTheFirstGenreByPopularityAndFollowAnotherGenre() = backend.run {
        backend.signIn()
        val viewModel = rankTab(DiscoverJobs(backend))

        // await returns the first loaded state, so the cast to Content cannot fail.
        val first = viewModel.uiStateFlow.await(::loaded) as RankTabContent.Content
        // Genres are compared as a set, while the default selection is checked on its own below.
        assertEquals(setOf("Drama", "Science fiction", "Romance"), first.genres.map { it.title }.toSet())
        assertEquals("Drama", first.selectedGenre.title)
        assertEquals(listOf("book-lighthouse", "book-salt"), first.books())
        assertFalse(first.isFilterSelected)

        viewModel.changeGenre(first.genres.first { it.title == "Science fiction" })
        // Right after changeGenre, the state may still be loaded with the Drama books, so the wait
        // also requires a list different from the first. The && keeps books() from running on a
        // state that is not loaded.
        val scifi = viewModel.uiStateFlow.await { loaded(it) && it.books() != first.books() }
        assertEquals(listOf("book-harrow"), scifi.books())
    }

    @Test
    fun appliedFilterNarrowsTheRankingAndResetReturnsToTheDefault() = backend.run {
        backend.signIn()
        val jobs = DiscoverJobs(backend)
        val rankTab = rankTab(jobs)
        rankTab.uiStateFlow.await(::loaded)

        val filter = RankFilterViewModel(backend.scope, jobs.discoverRepository, DiscoverAnalyticsTracker(jobs.analytics))
        var closed = false
        filter.onEvent(RankFilterEvent.SortChanged(BookSort.VIEWS), onClose = { closed = true })
        filter.onEvent(RankFilterEvent.TagSelected(BookTag("tag-mystery", "Mystery")), onClose = { closed = true })
        filter.onEvent(RankFilterEvent.ApplyRequested, onClose = { closed = true })
        // Apply is checked through closeScreen in the state, not through the onClose flag.
        assertTrue(filter.currentState.closeScreen)

        // Waits for the tab to show exactly book-lighthouse, because any earlier loaded state
        // still holds the unfiltered ranking.
        val filtered = rankTab.uiStateFlow.await { loaded(it) && it.books() == listOf("book-lighthouse") }
        assertTrue((filtered as RankTabContent.Content).isFilterSelected)

        filter.onEvent(RankFilterEvent.ResetRequested, onClose = { closed = true })
        // Reset is checked synchronously, right after the event, through the filter's default
        // flag.
        assertTrue(filter.currentState.filter!!.isDefault)
        filter.onEvent(RankFilterEvent.Dismissed, onClose = { closed = true })
        assertTrue(closed)
    }

    @Test
    fun rankingsStopAskingForPagesAfterAnEmptyPage() = backend.run {
        backend.signIn()
        val viewModel = rankTab(DiscoverJobs(backend))
        viewModel.uiStateFlow.await(::loaded)

        // Asks for page 1 directly, once the first page has loaded. That page comes back empty,
        // which must mark the state fully loaded and leave the two books already shown unchanged.
        viewModel.loadBooksInternal(page = 1)
        val state = viewModel.currentState.booksState as BooksState.Success
        assertTrue(state.isFullyLoaded)
        assertEquals(listOf("book-lighthouse", "book-salt"), state.books.map { it.id.value })
    }
}
