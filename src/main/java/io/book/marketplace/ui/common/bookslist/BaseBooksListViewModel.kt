/*
 * Base view model for paged book lists. Subclasses supply the starting pagination and the page
 * fetch, and the Pager calls that fetch. BooksListStateMapper merges Pager data, the screen error
 * and ErrorEventHandler errors into one state flow that starts as Empty. Actions enter through
 * acceptAction. LoadNextBooksEffect picks an initial or a next-page load and sends each failure
 * either to errorState or to the error channel. Book selections come out as events on
 * bookSelectedEvents.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.utils.mutableEventFlow
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.common.model.Pagination
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.paging.Pager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class BaseBooksListViewModel<P : Pagination>(
    val errorEventHandler: ErrorEventHandler,
    val analyticsManager: AnalyticsManager,
    val uiErrorMapper: UiErrorMapper,
) : ComponentViewModel() {
    internal val bookSelectedFlow = mutableEventFlow<Book>()

    /**
     * The pagination of the next request, built from the books already loaded.
     */
    abstract fun initialPagination(): P

    abstract suspend fun executeNext(pagination: P): Loadable<List<BookExtended>>

    /**
     * Declared before state because state's initializer reads pagingManager. Kotlin runs property
     * initializers in order, so moving it below state would leave it null at that point.
     */
    val pagingManager = Pager<BookExtended, P>(::executeNext)
    internal val errorState = MutableStateFlow<UiError?>(null)
    val state =
        combine(
            pagingManager.pagingData,
            errorState,
            errorEventHandler.errors,
            BooksListStateMapper::invoke,
        ).stateInScope(
            viewModelScope,
            BaseBooksListState.Empty,
        )
    val bookSelectedEvents = bookSelectedFlow.asSharedFlow()

    open fun selectBook(book: Book) {
        bookSelectedFlow.tryEmit(book)
    }

    suspend fun loadNextBooks(pagination: P) {
        LoadNextBooksEffect(this, pagination).run()
    }

    fun acceptAction(action: BooksListAction, onBackPressed: () -> Unit) {
        when (action) {
            BooksListAction.Back -> onBackPressed()
            is BooksListAction.OpenBook -> selectBook(action.book)
            // Retry and Refresh ask for the page after the loaded books; the pager ignores the
            // request while a load runs or after the last page.
            BooksListAction.Retry, BooksListAction.Refresh -> {
                // Cleared first so an earlier screen error goes away. A new failure sets it again
                // through LoadNextBooksEffect.
                errorState.value = null
                // Computed before the launch, so it reflects the books loaded when the action
                // arrives.
                val pagination = initialPagination()
                viewModelScope.launch { loadNextBooks(pagination) }
            }
            BooksListAction.Share -> Unit
        }
    }
}
