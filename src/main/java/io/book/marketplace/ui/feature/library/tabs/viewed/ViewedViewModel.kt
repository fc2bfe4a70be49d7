/*
 * Holds the state of the recently viewed library tab. On creation, and again on each Clear action,
 * it starts one subscription to the recently viewed books. Taps and dismissals become state flags
 * that the screen reads. Each subscription first sets Loading, and the collector then writes every
 * emitted Result. catch turns a thrown exception into Error, and the flow completes after that, so
 * nothing more arrives until Clear subscribes again. Book selection and Dismiss also send
 * analytics before they change state.
 */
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
    private val job = Job(viewModelScope.coroutineContext[Job])

    init {
        // No children exist yet during init, so this cancel has no effect here.
        job.cancelChildren()
        (viewModelScope + job).launch {
            reduceState { SubscribeRecentlyViewedBooks.toLoadingState(this) }

            observeRecentlyViewedBooksUseCase.execute()
                .catch { e ->
                    reduceState {
                        SubscribeRecentlyViewedBooks.RecentlyViewedErrorHandler.toErrorState(e, this)
                    }
                }
                .collect(
                    SubscribeRecentlyViewedBooks.RecentlyViewedCollector(
                        viewModel = this@ViewedViewModel,
                    )
                )
        }
    }

    fun submitAction(action: ViewedAction) {
        when (action) {
            ViewedAction.Clear -> {
                // Cancelling first stops the previous collection, so an old flow cannot write
                // state after the new Loading. Without it, two collectors would update
                // booksRecentlyViewed at once.
                job.cancelChildren()
                (viewModelScope + job).launch {
                    reduceState { SubscribeRecentlyViewedBooks.toLoadingState(this) }

                    observeRecentlyViewedBooksUseCase.execute()
                        .catch { e ->
                            reduceState {
                                SubscribeRecentlyViewedBooks.RecentlyViewedErrorHandler.toErrorState(e, this)
                            }
                        }
                        .collect(SubscribeRecentlyViewedBooks.RecentlyViewedCollector(this@ViewedViewModel))
                }
            }

            is ViewedAction.BookSelected -> {
                analyticsManager.logLibraryBookClick(action.bookId)
                // openReader keeps the selected id until BookTapped sets it back to null.
                reduceState { copy(openReader = action.bookId) }
            }

            is ViewedAction.Dismiss -> {
                analyticsManager.trackEvent("click_choose_novel", "library", emptyMap(), false)
                // Asks the screen to open top trending; Refresh clears the request once it is sent.
                reduceState { copy(openTopTrending = true) }
            }

            is ViewedAction.Refresh -> reduceState { copy(openTopTrending = false) }

            is ViewedAction.BookTapped -> reduceState { copy(openReader = null) }
        }
    }
}
