/*
 * Starts one page load on the view model's Pager. It uses loadInitialData for an initial
 * pagination and loadNextData otherwise, and passes a failure handler.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.model.Pagination
import kotlinx.coroutines.launch

internal class LoadNextBooksEffect<P : Pagination>(
    private val viewModel: BaseBooksListViewModel<P>,
    private val pagination: P,
) {
    // Shows the error as an event while books are displayed, otherwise as the screen error.
    private class LoadErrorHandler(
        private val viewModel: BaseBooksListViewModel<*>,
    ) : (Throwable) -> Unit {
        override fun invoke(cause: Throwable) {
            val error = viewModel.uiErrorMapper.map(cause)
            // The branch depends on what is shown when the failure arrives. With no books, null or
            // empty, the error becomes the screen error. With books, it is sent as an event in a
            // new coroutine, because this handler cannot suspend.
            val books = viewModel.state.value.books
            if (books == null ||
                books.isEmpty()
            ) {
                viewModel.errorState.value = error
            } else {
                viewModel.viewModelScope.launch {
                    ShowUiErrorEffect(viewModel.errorEventHandler, error).run()
                }
            }
        }
    }

    suspend fun run() {
        val manager = viewModel.pagingManager
        val shouldLoadInitData = pagination.isInitial()
        val errorHandler = LoadErrorHandler(viewModel)
        if (shouldLoadInitData) {
            manager.loadInitialData(pagination, errorHandler)
        } else {
            manager.loadNextData(pagination, errorHandler)
        }
    }
}
