/*
 * Loads trending books with cursor pagination, where each request asks for up to 10 books after
 * the id of the last book already in state. The first load starts when the view model is created.
 */
package io.book.marketplace.ui.feature.toptrending

import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.bookslist.BaseBooksListViewModel
import kotlinx.coroutines.launch
import io.book.marketplace.ui.common.error.UiErrorMapper

class TopTrendingViewModel(
    errorEventHandler: ErrorEventHandler,
    analyticsManager: AnalyticsManager,
    errorMapper: UiErrorMapper,
    private val booksRepository: BookRepository,
) : BaseBooksListViewModel<LastIdPagination>(errorEventHandler, analyticsManager, errorMapper) {

    init {
        errorState.value = null
        val pagination = initialPagination()
        viewModelScope.launch {
            loadNextBooks(pagination)
        }
    }

    override fun initialPagination() =
        LastIdPagination(lastId = state.value.books?.lastOrNull()?.id, limit = 10L)

    override suspend fun executeNext(pagination: LastIdPagination) =
        booksRepository.getBooksAfterLastId(pagination).fold(
            onSuccess = { Loadable.Success(it) },
            onFailure = { Loadable.Error(it) },
        )
}
