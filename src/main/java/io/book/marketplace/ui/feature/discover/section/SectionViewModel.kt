/*
 * Loads a discover section's books page by page, taking the section id and encoded title from the
 * saved navigation arguments. The first page is requested on construction with the cursor from
 * initialPagination. The executeNext override answers each page request by fetching the section's
 * tab books from the repository. Book clicks are logged against the section before the base class
 * handles them.
 */
package io.book.marketplace.ui.feature.discover.section

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.bookslist.BaseBooksListViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    errorEventHandler: ErrorEventHandler,
    analyticsManager: AnalyticsManager,
    uiErrorMapper: UiErrorMapper,
    private val discoverRepository: DiscoverRepository
) : BaseBooksListViewModel<LastIdPagination>(
    errorEventHandler,
    analyticsManager,
    uiErrorMapper
) {

    /**
     * Both arguments must be present, or the !! throws while the view model is built. The title is
     * URI-decoded, so "Sci%20Fi" becomes "Sci Fi".
     */
    val section = SectionInfo(
        id = savedStateHandle.get<String>("id")!!,
        title = Uri.decode(savedStateHandle.get<String>("title")!!)
    )

    init {
        // Clears any earlier error before the first load starts.
        errorState.value = null
        // The cursor is read before the coroutine launches. If state holds no books yet, lastId is
        // null.
        val pagination = initialPagination()
        viewModelScope.launch { loadNextBooks(pagination) }
    }

    /**
     * Turns the repository's Result into a Loadable. On success it wraps the fetched list, and on
     * failure it wraps the thrown exception.
     */
    override suspend fun executeNext(pagination: LastIdPagination): Loadable<List<BookExtended>> {
        return discoverRepository.fetchTabBooks(section.id, pagination).fold(
            onSuccess = { Loadable.Success(it) },
            onFailure = { Loadable.Error(it) }
        )
    }

    override fun initialPagination(): LastIdPagination {
        // `lastId` is the last book in state, or null when the list is null or empty. Ten books
        // are requested per page.
        return LastIdPagination(lastId = state.value.books?.lastOrNull()?.id, limit = 10)
    }

    /**
     * The click is logged with the section id as its source, and the third argument is passed as
     * null. Only after that does the base class handle the selection.
     */
    override fun selectBook(book: Book) {
        analyticsManager.logBookClick(book.id, section.id, null)
        super.selectBook(book)
    }
}
