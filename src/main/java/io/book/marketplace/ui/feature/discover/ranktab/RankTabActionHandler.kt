package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Receives every RankTab event from the UI: scroll work runs in the UI scope, and state changes
 * and loads run in the view model's scope.
 */
internal class RankTabActionHandler(
    private val scope: CoroutineScope,
    private val onHide: () -> Unit,
    private val onShow: () -> Unit,
    private val viewModel: RankTabViewModel,
    private val listState: LazyGridState,
) : (RankTabEvent) -> Unit {
    override fun invoke(action: RankTabEvent) {
        // This runs before the state switch below, so a genre tap scrolls the grid to the top even
        // when the genre is unchanged.
        when (action) {
            is RankTabEvent.GenreSelected -> {
                scope.launch {
                    listState.scrollToTopEffect()
                }
            }

            else -> Unit
        }
        when (action) {
            RankTabEvent.ScrollToTop -> onShow()
            RankTabEvent.FilterClicked -> onHide()
            RankTabEvent.Retry -> viewModel.viewModelScope.launch {
                viewModel.trackScreenOpen()
            }

            RankTabEvent.Dismiss -> {
                viewModel.reduceState(NavState.ResetError)
                // The error is reset before the reload starts, so the reload starts from a state
                // without the error.
                viewModel.viewModelScope.launch {
                    viewModel.loadInitialData()
                }
            }

            RankTabEvent.Share -> {
                viewModel.discoverAnalytics.analyticsManager.sendEvent(
                    "click_filter",
                    "discover",
                    emptyMap(),
                    false
                )
                viewModel.reduceState(SwitchableEvent.ResetSwitchState)
            }

            RankTabEvent.Refresh -> {
                viewModel.reduceState(ErrorEvent.Refresh)
            }

            is RankTabEvent.GenreSelected -> {
                val genre = action.genre
                // Picking the genre that is already selected sends no analytics and starts no
                // reload.
                if (viewModel.currentState.genres != genre) {
                    viewModel.discoverAnalytics.analyticsManager.sendEvent(
                        "click_genre",
                        "discover",
                        mapOf("genre_id" to genre.id),
                        false
                    )
                    viewModel.reduceState(NavState.ChangeGenre(genre))
                    viewModel.viewModelScope.launch {
                        viewModel.changeGenre(genre)
                    }
                }
            }


            RankTabEvent.LoadMore -> {
                val currentBooksState = viewModel.currentState.booksState
                // Loads only from a loaded list that has more pages and no page load running, so
                // repeated LoadMore events start one request.
                if (currentBooksState is BooksState.Success &&
                    !currentBooksState.isFullyLoaded &&
                    !currentBooksState.isLoadingMore
                ) {
                    // The state is switched before the launch, so a LoadMore that arrives
                    // meanwhile is judged against the new state.
                    viewModel.reduceState(
                        ListStateDispatcher.Loading(
                            setDataSuccess = currentBooksState
                        )
                    )
                    // For example, page 2 loaded means page 3 is requested.
                    val nextPage = currentBooksState.page + 1
                    val loadMoreJob = viewModel.loadMoreJob
                    // Drops a page load that is still running before the next one starts.
                    loadMoreJob.cancelChildren()
                    (viewModel.viewModelScope + loadMoreJob).launch {
                        viewModel.loadBooksInternal(page = nextPage)
                    }
                }
            }

            is RankTabEvent.BookClicked -> {
                viewModel.discoverAnalytics.trackBookClick(
                    bookId = action.book.id,
                    source = "rank"
                )
                viewModel.reduceState(SwitchableEvent.Show(action.book))
            }


            RankTabEvent.BackClicked -> {
                viewModel.reduceState(ErrorEvent.NoError)
            }
        }
    }
}
