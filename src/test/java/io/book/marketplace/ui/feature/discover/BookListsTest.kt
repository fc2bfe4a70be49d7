/*
 * Drives the section see-all, top-trending, tag and search ViewModels against a signed-in Backend
 * and checks the book ids each one lists. Every test signs in first, builds a fresh DiscoverJobs
 * so that the repositories and analytics share one functions client, then waits on the ViewModel's
 * state with await until loading has ended before asserting. The search tests use runWithClock
 * instead of run, because their results arrive only after time on the main looper moves on. Lists
 * are compared in order where the order is the point, and as sets where it is not.
 */
package io.book.marketplace.ui.feature.discover

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.search.DefaultSearchDataUseCase
import io.book.marketplace.domain.feature.search.SearchByQueryUseCase
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.discover.section.SectionViewModel
import io.book.marketplace.ui.feature.search.SearchAction
import io.book.marketplace.ui.feature.search.SearchViewModel
import io.book.marketplace.ui.feature.tagbooks.TagBooksViewModel
import io.book.marketplace.ui.feature.toptrending.TopTrendingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The book lists of discover and search, through their ViewModels over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookListsTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own Backend and mapper.
     */
    private val backend = Backend()
    /**
     * One mapper over the backend's application is shared by every ViewModel a test builds.
     */
    private val errorMapper = UiErrorMapper(backend.application)

    @Test
    fun sectionSeeAllListsTheBooksOfItsBlock() = backend.run {
        backend.signIn()
        val jobs = DiscoverJobs(backend)
        // The title argument is given URL-encoded as "Best%20match", and the assertion below
        // expects "Best match", so the section ViewModel must decode it.
        val viewModel = SectionViewModel(SavedStateHandle(mapOf("id" to "top-best", "title" to "Best%20match")),
            ErrorEventHandler(), jobs.analytics, errorMapper, jobs.discoverRepository)

        // Both conditions must hold at once. An empty list never satisfies the predicate, so a
        // missing block makes await time out after ten seconds instead of passing.
        val state = viewModel.state.await { it.books?.isNotEmpty() == true && !it.isLoading }
        assertEquals("Best match", viewModel.section.title)
        assertEquals(listOf("book-harrow", "book-salt"), state.books!!.map { it.id.value })
    }

    @Test
    fun topTrendingListsBooksByViewsAndStopsAfterTheLastPage() = backend.run {
        backend.signIn()
        val jobs = DiscoverJobs(backend)
        val viewModel = TopTrendingViewModel(ErrorEventHandler(), jobs.analytics, errorMapper, jobs.bookRepository)

        val state = viewModel.state.await { it.books?.isNotEmpty() == true && !it.isLoading }
        // This is checked as a list, so the order itself is asserted, not just which books appear.
        assertEquals(listOf("book-moon", "book-lighthouse", "book-harrow", "book-salt"), state.books!!.map { it.id.value })

        // The page after the last book is empty: the end is reached and the list stays as it was.
        viewModel.loadNextBooks(viewModel.initialPagination())
        // The assertions follow the call with no await, so they count on the empty page having
        // been handled by the time loadNextBooks returns.
        assertTrue(viewModel.pagingManager.endReached.get())
        // Four is the size of the first page asserted above, so nothing was appended or cleared.
        assertEquals(4, viewModel.pagingManager.pagingData.value.data.size)
    }

    @Test
    fun tagBooksListsTheBooksCarryingTheTag() = backend.run {
        backend.signIn()
        val jobs = DiscoverJobs(backend)
        val viewModel = TagBooksViewModel(SavedStateHandle(mapOf("id" to "tag-sea", "title" to "Sea")),
            ErrorEventHandler(), jobs.analytics, errorMapper, jobs.bookRepository)

        val state = viewModel.state.await { it.books?.isNotEmpty() == true && !it.isLoading }
        assertEquals(listOf("book-lighthouse", "book-salt"), state.books!!.map { it.id.value })
    }

    /**
     * Both search use cases read the same bookRepository, and the screen context is passed by enum
     * name under the "screen_context" key.
     */
    private fun searchViewModel(jobs: DiscoverJobs) = SearchViewModel(
        SavedStateHandle(mapOf("screen_context" to UiDestination.DISCOVER.name)), UseCaseExecutor(errorMapper),
        DefaultSearchDataUseCase(backend.dispatchers, jobs.bookRepository),
        SearchByQueryUseCase(backend.dispatchers, jobs.bookRepository), jobs.analytics)

    @Test
    fun searchSuggestsTagsAndBooksThenFindsByQueryAndMarksTheMatchingTag() = backend.runWithClock {
        backend.signIn()
        val viewModel = searchViewModel(DiscoverJobs(backend))

        // The cast after await cannot fail, because await only returns a state whose defaultState
        // is a Success.
        val suggested = viewModel.stateFlow.await { it.defaultState is Loadable.Success }.defaultState as Loadable.Success
        assertEquals(4, suggested.value.books.size)
        assertEquals(setOf("tag-sea", "tag-mystery", "tag-space", "tag-romance", "tag-werewolf"),
            suggested.value.tags.map { it.id }.toSet())

        viewModel.onAction(SearchAction.QueryChanged("mystery"))
        // A non-null searchResult alone could be stale, so the wait also requires loading to be
        // null, which marks the query as finished.
        val found = viewModel.stateFlow.await { it.searchResult != null && it.loading == null }.searchResult!!
        assertEquals(setOf("book-lighthouse", "book-harrow"), found.map { it.data.id.value }.toSet())
        // all() is true on an empty list, so it is the set check above that guarantees this covers
        // real results.
        assertTrue(found.all { it.relatedTag?.id == "tag-mystery" })
    }

    @Test
    fun searchThatFindsNothingIsAnEmptyFullyLoadedResult() = backend.runWithClock {
        backend.signIn()
        val viewModel = searchViewModel(DiscoverJobs(backend))

        viewModel.onAction(SearchAction.QueryChanged("zebra"))
        val state = viewModel.stateFlow.await { it.searchResult != null && it.loading == null }
        // emptyList<Any>() equals any empty List by list equality, whatever the element type of
        // searchResult.
        assertEquals(emptyList<Any>(), state.searchResult)
        assertTrue(state.isFullLoaded)
    }
}
