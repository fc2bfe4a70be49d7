/*
 * Routes each library action to one call. Navigation, retry, search, filter, reading-state and
 * book clicks go to the injected callbacks. Tab changes go to the view model. Opening the screen
 * logs a page-open event through the view model's analytics manager.
 */
package io.book.marketplace.ui.feature.library

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.library.model.LibraryTab
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

/**
 * Implements the plain function type, so an instance can be passed wherever an (LibraryAction) ->
 * Unit callback is expected.
 */
internal class LibraryActionHandler(
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onSearch: () -> Unit,
    private val onFilter: () -> Unit,
    private val onReadingStateChange: (UserBookInfo.ReadingState) -> Unit,
    private val onBookClick: (BookId) -> Unit,
    private val viewModel: LibraryViewModel
) : (LibraryAction) -> Unit {
    override fun invoke(action: LibraryAction) {
        when (action) {
            is LibraryAction.SetReadingState -> onReadingStateChange(action.readingState)
            is LibraryAction.OpenBook -> onBookClick(action.value)
            // Logs with a null first argument and the fixed page name.
            LibraryAction.OpenLibraryScreen -> viewModel.analyticsManager.logPageOpen(null, "library")
            LibraryAction.SelectReadingTab -> viewModel.selectTab(LibraryTab.READING)
            is LibraryAction.SelectTab -> viewModel.selectTab(action.value)
            LibraryAction.Back -> onBack()
            LibraryAction.Retry -> onRetry()
            LibraryAction.OpenSearch -> onSearch()
            LibraryAction.OpenFilter -> onFilter()
        }
    }
}
