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
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

internal class RankTabViewModel(
    private val discoverRepository: DiscoverRepository,
    private val sendUserEventUseCase: SendUserEventUseCase,
    private val discoverAnalytics: DiscoverAnalyticsTracker,
    private val dispatchers: CoroutineDispatchers,
) : StateViewModel<RankTabState>(RankTabState()) {

    // Parent of the books requests, so a new filter cancels the pending one
    private val viewModelJob = Job()

    /**
     * Seeded from currentState so collectors get a value at once, before the store emits.
     */
    val uiStateFlow = store.state
        .map { state ->
            state.toContent()
        }
        .stateInScope(viewModelScope, currentState.toContent())

    init {
        reduceState {
            copy(isLoading = true)
        }
        // Genres load once per ViewModel. On success the first genre becomes selected, or none if
        // the list is empty.
        viewModelScope.launch {
            discoverRepository.getRankGenres().fold(
                onSuccess = { genres ->
                    reduceState {
                        copy(
                            isLoading = false,
                            genres = genres,
                            selectedGenre = genres.firstOrNull(),
                        )
                    }
                },
                onFailure = {
                    reduceState {
                        // genres stays null here, so toContent yields Error.
                        copy(isLoading = false, isError = true)
                    }
                },
            )
        }

        // Null filters are skipped. Every non-null filter restarts the book load from page 0.
        discoverRepository.filterFlow.filterNotNull().map { filter ->
            onFilterUpdated(filter)
        }.launchIn(viewModelScope)
    }

    fun changeGenre(genre: RankGenre) {
        viewModelScope.launch {
            // Picking a genre resets the filter to that genre's defaults. Books reload when
            // filterFlow emits it, not in this call.
            discoverRepository.applyRankFilter(RankFilter.createDefault(genre))
        }
    }

    private fun onFilterUpdated(filter: RankFilter) {
        reduceState {
            withBooksLoading().copy(
                rankFilter = filter,
            )
        }
        // Cancels the previous books request, so an older filter's result cannot overwrite this
        // one.
        viewModelJob.cancelChildren()
        (viewModelScope + viewModelJob).launch {
            // A filter change always loads the first page.
            val page = 0
            val result = discoverRepository.selectTab(page)
            // Drops the result if the job was cancelled while selectTab returned normally.
            if (!isActive) {
                return@launch
            }

            result.fold(
                onSuccess = { newBooks ->
                    val previousBooks = (currentState.booksState as? BooksState.Success)?.books
                        ?: emptyList()
                    val filtered = withContext(dispatchers.io) {
                        (newBooks + previousBooks).distinct().toImmutableList()
                    }
                    reduceState {
                        // An empty page marks the list as complete.
                        copy(
                            booksState = BooksState.Success(
                                books = filtered,
                                isLoadingNextPage = false,
                                page = page,
                                isLastPage = newBooks.isEmpty(),
                            ),
                        )
                    }
                },
                onFailure = {
                    reduceState {
                        withBooksError()
                    }
                },
            )
        }
    }

    private fun RankTabState.withBooksLoading() = copy(booksState = BooksState.Loading)

    private fun RankTabState.withBooksError() = copy(booksState = BooksState.Error)
}
