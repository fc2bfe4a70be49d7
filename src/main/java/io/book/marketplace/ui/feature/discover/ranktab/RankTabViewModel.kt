/*
 * Drives the rank tab: on creation it loads initial data, and every non-null filter the repository
 * emits resets the books to Loading and searches page 0. Changing genre only pushes a default
 * filter into the repository, so book loading always passes through that flow. State changes go
 * through reduceState and reach the UI as uiStateFlow after toContent.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankGenre
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.discover.DiscoverAnalyticsTracker
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

internal class RankTabViewModel(
    val discoverRepository: DiscoverRepository,
    val sendUserEventUseCase: SendUserEventUseCase,
    val discoverAnalytics: DiscoverAnalyticsTracker,
    private val dispatchers: CoroutineDispatchers,
) : StateViewModel<RankTabState>(RankTabState()) {

    // Parent of the books requests, so a new filter cancels the pending one
    private val viewModelJob = Job(viewModelScope.coroutineContext[Job])

    // Parent of the next page requests, so a new one drops the one still running
    val loadMoreJob = Job(viewModelScope.coroutineContext[Job])

    /**
     * Each state is mapped through toContent, and the current state's mapping is passed in as the
     * starting value.
     */
    val uiStateFlow = stateFlow
        .map { state ->
            state.toContent()
        }
        .stateInScope(viewModelScope, currentState.toContent())

    init {
        // Genres load once per ViewModel. On success the first genre becomes selected and its
        // default filter is applied, which loads its books.
        viewModelScope.launch {
            loadInitialData()
        }

        // The map is used for its side effect; launchIn collects in viewModelScope, so
        // onFilterUpdated runs for each filter until that scope is cancelled.
        discoverRepository.filterFlow.filterNotNull().map { filter ->
            onFilterUpdated(filter)
        }.launchIn(viewModelScope)
    }

    suspend fun loadInitialData() {
        reduceState {
            copy(isLoading = true, isError = false)
        }
        // coroutineScope makes loadInitialData return only after any children started in that
        // scope complete.
        coroutineScope {
            with(LoadInitialDataContinuation(this@RankTabViewModel)) { invoke() }
        }
    }

    suspend fun trackScreenOpen() {
        TrackScreenOpenContinuation(this)()
    }

    fun changeGenre(genre: RankGenre) {
        viewModelScope.launch {
            discoverRepository.applyRankFilter(RankFilter.createDefault(genre))
        }
    }

    private fun onFilterUpdated(filter: RankFilter) {
        reduceState {
            withBooksLoading().copy(
                rankFilter = filter,
            )
        }
        // This cancels the previous books request before starting the new one, so after two quick
        // genre changes only the second search writes state.
        viewModelJob.cancelChildren()
        (viewModelScope + viewModelJob).launch {
            loadBooksInternal(page = 0)
        }
    }

    suspend fun loadBooksInternal(page: Int) {
        val result = discoverRepository.searchGenreBooks(page)
        // Drops the result if the job was cancelled while the request returned normally.
        if (!currentCoroutineContext().isActive) {
            return
        }

        result.fold(
            onSuccess = { newBooks ->
                val previousBooks = (currentState.booksState as? BooksState.Success)?.books
                    ?: emptyList()
                val books = withContext(dispatchers.io) {
                    (previousBooks + newBooks).distinct().toImmutableList()
                }
                reduceState {
                    // An empty page marks the list as fully loaded.
                    copy(
                        booksState = BooksState.Success(
                            books = books,
                            isLoadingMore = false,
                            page = page,
                            isFullyLoaded = newBooks.isEmpty(),
                        ),
                    )
                }
            },
            onFailure = {
                reduceState {
                    // Any failure replaces the whole list with Error, including books that were
                    // already loaded.
                    withBooksError()
                }
            },
        )
    }

    private fun RankTabState.withBooksLoading() = copy(booksState = BooksState.Loading)

    private fun RankTabState.withBooksError() = copy(booksState = BooksState.Error)
}
