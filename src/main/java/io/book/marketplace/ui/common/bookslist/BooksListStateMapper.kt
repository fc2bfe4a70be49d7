/*
 * Turns the pager's data and the two error values into a BaseBooksListState. The state flow of
 * BaseBooksListViewModel combines its three inputs through this mapper.
 */
package io.book.marketplace.ui.common.bookslist

import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.common.paging.Pager.LoadState
import io.book.marketplace.ui.common.paging.Pager.PagingData

internal object BooksListStateMapper {
    suspend operator fun invoke(
        pagingData: PagingData<BookExtended>,
        error: UiError?,
        errorEvent: UiError?,
    ): BaseBooksListState {
        val books = pagingData.data
        val loadingState = pagingData.loading
        // Each load state sets at most one flag: INITIAL sets isLoading, NEXT sets isLoadingMore,
        // and any other state leaves both false.
        val isLoading = loadingState == LoadState.INITIAL
        val isLoadingMore = loadingState == LoadState.NEXT
        return BaseBooksListState(
            books = books,
            isLoading = isLoading,
            isLoadingMore = isLoadingMore,
            error = error,
            errorEvent = errorEvent,
        )
    }
}
