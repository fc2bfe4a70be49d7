package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.library.ObserveRecentlyViewedBooksUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class ViewedViewModel(
    private val observeRecentlyViewedBooksUseCase: ObserveRecentlyViewedBooksUseCase,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<ViewedState>(initialState = ViewedState.Default) {
    // Parent of the subscription; its children are cancelled before each resubscription
    private val job = Job()

    init {
        job.cancelChildren()
        (viewModelScope + job).launch {
            // Loading is set before subscribing, so the UI shows it until the first emission
            // arrives.
            reduceState { SubscribeRecentlyViewedBooks.toLoadingState(it) }

            observeRecentlyViewedBooksUseCase.execute()
                .catch { e ->
                    reduceState { state ->
                        SubscribeRecentlyViewedBooks.RecentlyViewedErrorHandler.toErrorState(e, state)
                    }
                }
                .collect(
                    SubscribeRecentlyViewedBooks.RecentlyViewedCollector(
                        viewModel = this@ViewedViewModel,
                    )
                )
        }
    }

    fun handleAction(action: ViewedAction) {
        when (action) {
            ViewedAction.Clear -> {
                // Cancelling first keeps a single collector writing booksRecentlyViewed; otherwise
                // an old and a new subscription would interleave updates.
                job.cancelChildren()
                (viewModelScope + job).launch {
                    reduceState { SubscribeRecentlyViewedBooks.toLoadingState(it) }

                    observeRecentlyViewedBooksUseCase.execute()
                        .catch { e ->
                            reduceState { state ->
                                SubscribeRecentlyViewedBooks.RecentlyViewedErrorHandler.toErrorState(e, state)
                            }
                        }
                        .collect(SubscribeRecentlyViewedBooks.RecentlyViewedCollector(this@ViewedViewModel))
                }
            }

            is ViewedAction.BookSelected -> {
                // Analytics is logged before the reader is opened, whether or not the state change
                // takes effect.
                analyticsManager.logLibraryBookClick(action.bookId)
                reduceState { state -> state.withOpenReader(action.bookId) }
            }

            is ViewedAction.Dismiss -> {
                analyticsManager.logEvent("click_choose_novel", "library", emptyMap(), false)
                // Clearing openReader closes the reader request; Dismiss and BookTapped both leave
                // it null.
                reduceState { state -> state.withOpenReader(null) }
            }

            is ViewedAction.Refresh -> reduceState { state -> state.withIsReading(true) }

            is ViewedAction.BookTapped -> reduceState { state -> state.withOpenReader(null) }
        }
    }
}
