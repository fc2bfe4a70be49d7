package io.book.marketplace.ui.common.bookslist

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.ui.common.error.UiErrorMapper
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

abstract class BaseBooksListViewModel<P : Pagination>(
    val errorEventHandler: ErrorEventHandler,
    val analyticsManager: AnalyticsManager,
    val uiErrorMapper: UiErrorMapper,
) : ComponentViewModel() {
    private val bookSelectedFlow = mutableEventFlow<Book>()
    abstract fun initialPagination(): P

    abstract suspend fun fetchBooks(pagination: P)

    val pagingManager = Pager<BookExtended, P>(::fetchBooks)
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
}
