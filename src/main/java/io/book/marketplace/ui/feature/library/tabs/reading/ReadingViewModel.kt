/*
 * Holds the reading tab's state. A library-books flow filtered to READ and WANT_TO_READ fills
 * booksRecentlyRead, and `state` maps each ReadingState to the ReadingContent the UI reads. Route
 * events from MainTabArgs become scroll signals, but only for the library route.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.main.MainTabArgs
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import userbooks.UserBooksRepository

internal class ReadingViewModel(
    observeLibraryBooksUseCase: ObserveLibraryBooksUseCase,
    val userBooksRepository: UserBooksRepository,
    val analyticsManager: AnalyticsManager,
    setInitialStateEventBus: MainTabArgs,
) : StateViewModel<ReadingState>(ReadingState.initial) {

    /**
     * Eagerly starts collecting at once, and the seed comes from currentState, so readers get
     * content before the first upstream emission.
     */
    val state: StateFlow<ReadingContent> = stateFlow
        .map { it.toReadingContent() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentState.toReadingContent())

    val bookSelectEvent = SharedEvents<BookId>()
    val navigationEvent = UnitEvents()
    val scrollEvent = UnitEvents()

    init {
        // Each emitted book list replaces booksRecentlyRead through the copy lambda, which runs
        // against the current ReadingState.
        updateStateOnEach(
            { books -> copy(booksRecentlyRead = books) },
            observeLibraryBooksUseCase.flow(
                listOf(UserBookInfo.ReadingState.READ, UserBookInfo.ReadingState.WANT_TO_READ)
            )
        )

        // Sends a scroll event for every event coming from the initial-state bus
        setInitialStateEventBus.events
            .filter { it == MainRoute.LibraryRoute }
            .onEach {
                // Only MainRoute.LibraryRoute events get here, because the filter drops every
                // other route.
                scrollEvent.emitSignal()
            }
            .launchIn(viewModelScope)
    }
}
