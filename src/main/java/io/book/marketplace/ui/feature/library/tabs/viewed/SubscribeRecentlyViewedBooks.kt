/*
 * Turns the recently viewed subscription into ViewedState updates: Loading before collection
 * starts, Success or Error for each emitted Result, and Error when the flow itself throws.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlinx.coroutines.flow.FlowCollector

internal object SubscribeRecentlyViewedBooks {

    fun toLoadingState(state: ViewedState): ViewedState {
        return state.copy(booksRecentlyViewed = Loadable.Loading)
    }

    class RecentlyViewedCollector(private val viewModel: ViewedViewModel) : FlowCollector<Result<List<UserBookInfo>>> {
        override suspend fun emit(value: Result<List<UserBookInfo>>) {
            viewModel.reduceState {
                // fold maps a successful list to Success, including an empty list, and maps a
                // failed Result's exception to Error.
                copy(booksRecentlyViewed = value.fold({ Loadable.Success(it) }, { Loadable.Error(it) }))
            }
        }
    }

    object RecentlyViewedErrorHandler {
        fun toErrorState(e: Throwable, state: ViewedState): ViewedState {
            return state.copy(booksRecentlyViewed = Loadable.Error(e))
        }
    }
}
