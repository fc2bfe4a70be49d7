/*
 * Dispatches every rank tab event: visibility events go to onShow and onHide, and the rest scroll
 * the list, change view model state through reduceState, send analytics or start loads in
 * viewModelScope.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class RankTabActionHandler(
    private val scope: CoroutineScope,
    private val onHide: () -> Unit,
    private val onShow: () -> Unit,
    private val viewModel: RankTabViewModel,
    private val listState: LazyGridState,
) : (RankTabEvent) -> Unit {
    override fun invoke(action: RankTabEvent) {
        // Runs apart from the main dispatch so a genre tap always scrolls to the first item, even
        // when the same genre is tapped again and nothing else happens.
        when (action) {
            is RankTabEvent.GenreSelected -> {
                // Launched in the compose scope because scrollToItem suspends.
                scope.launch {
                    listState.scrollToItem(0)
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
                // The error flag is cleared at once, before the launched load runs.
                viewModel.reduceState { copy(isError = false) }
                viewModel.viewModelScope.launch {
                    viewModel.loadInitialData()
                }
            }

            RankTabEvent.Share -> {
                viewModel.discoverAnalytics.analyticsManager.trackEvent(
                    "click_filter",
                    "discover",
                    emptyMap(),
                    false
                )
                viewModel.reduceState { copy(openFilter = true) }
            }

            // The filter screen has been opened.
            RankTabEvent.Refresh -> {
                viewModel.reduceState { copy(openFilter = false) }
            }

            is RankTabEvent.GenreSelected -> {
                val genre = action.value
                // Repeated taps on the selected genre send no analytics and start no reload.
                if (viewModel.currentState.selectedGenre != genre) {
                    viewModel.discoverAnalytics.analyticsManager.trackEvent(
                        "click_genre",
                        "discover",
                        mapOf("genre_id" to genre.id),
                        false
                    )
                    // The genre is stored before changeGenre is launched, so a second tap on it
                    // meanwhile fails the check above.
                    viewModel.reduceState { copy(selectedGenre = genre) }
                    viewModel.viewModelScope.launch {
                        viewModel.changeGenre(genre)
                    }
                }
            }


            RankTabEvent.LoadMore -> {
                val currentBooksState = viewModel.currentState.booksState
                // Loads only from a Success state with pages left and no load in flight; any other
                // state drops the event.
                if (currentBooksState is BooksState.Success &&
                    !currentBooksState.isFullyLoaded &&
                    !currentBooksState.isLoadingMore
                ) {
                    // Setting isLoadingMore before launching blocks further LoadMore events until
                    // the flag is cleared.
                    viewModel.reduceState {
                        copy(booksState = currentBooksState.copy(isLoadingMore = true))
                    }
                    // For example, page 2 leads to a request for page 3.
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
                    sectionId = "rank"
                )
                viewModel.reduceState { copy(openBook = action.book) }
            }


            // The book has been opened.
            RankTabEvent.BackClicked -> {
                viewModel.reduceState { copy(openBook = null) }
            }
        }
    }
}
