/*
 * Feeds the finished tab: at construction it observes library books filtered to FINISHED and
 * copies each loadable emission into FinishedState.books. FinishedTabContent consumes eventQueue
 * and bookEvents to open the filter or a book. onAction hands every FinishedAction to a new
 * SubmitActionReference built on this view model.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents
import userbooks.UserBooksRepository

internal class FinishedViewModel(
    observeLibraryBooksUseCase: ObserveLibraryBooksUseCase,
    val userBooksRepository: UserBooksRepository,
    val analyticsManager: AnalyticsManager
) : StateViewModel<FinishedState>(FinishedState.INITIAL) {
    val eventQueue = UnitEvents()
    val bookEvents = SharedEvents<BookId>()

    init {
        val books = observeLibraryBooksUseCase.flow(listOf(UserBookInfo.ReadingState.FINISHED))
        updateStateOnEach({ loadable -> copy(books = loadable) }, books)
    }

    fun onAction(action: FinishedAction) = SubmitActionReference(this)(action)
}
