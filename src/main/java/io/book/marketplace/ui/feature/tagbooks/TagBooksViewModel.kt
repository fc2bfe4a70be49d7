/*
 * Loads the books of a single tag page by page, reading the tag id and its URI-encoded title from
 * the saved navigation arguments and starting the first load when the view model is created. A
 * page counter moves forward only after a successful repository call, so the next pagination built
 * asks for the following page.
 */
package io.book.marketplace.ui.feature.tagbooks

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.common.model.PagePagination
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.bookslist.BaseBooksListViewModel
import kotlinx.coroutines.launch
import io.book.marketplace.ui.common.error.UiErrorMapper

class TagBooksViewModel(
    savedStateHandle: SavedStateHandle,
    errorEventHandler: ErrorEventHandler,
    analyticsManager: AnalyticsManager,
    errorMapper: UiErrorMapper,
    private val booksRepository: BookRepository,
) : BaseBooksListViewModel<PagePagination>(errorEventHandler, analyticsManager, errorMapper) {

    private var pageNumber: Int = 0

    val bookTag: BookTag

    init {
        // Both arguments must be present as Strings, because these casts throw otherwise.
        val tagId = savedStateHandle.get<Any?>("id") as String
        val tagTitle = Uri.decode(savedStateHandle.get<Any?>("title") as String)
        bookTag = BookTag(tagId, tagTitle)
        errorState.value = null
        val pagination = initialPagination()
        viewModelScope.launch {
            loadNextBooks(pagination)
        }
    }

    /**
     * Reads the current counter, so it gives page 0 at first and page 2 after two successful
     * loads, always with 10 books per page.
     */
    override fun initialPagination() =
        PagePagination(page = pageNumber, limit = 10L)

    override fun selectBook(book: Book) {
        analyticsManager.logBookClick(book.id, null, bookTag.id)
        super.selectBook(book)
    }

    override suspend fun executeNext(pagination: PagePagination) =
        booksRepository.getBooksByTags(listOf(bookTag), pagination).run {
            if (isSuccess) {
                // A failed load leaves the counter unchanged, so a retry asks for the same page.
                pageNumber++
            }
            fold(
                onSuccess = { Loadable.Success(it) },
                onFailure = { Loadable.Error(it) },
            )
        }
}
