/*
 * Handles reading actions on the view model. OpenBook is logged and emitted as a book selection,
 * ChooseNovel is tracked and emits a navigation event, and Back refreshes the user books
 * repository.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal fun ReadingViewModel.submitAction(action: ReadingAction) {
    when (action) {
        is ReadingAction.OpenBook -> {
            analyticsManager.logLibraryBookClick(action.bookId)
            bookSelectEvent.mutableEvents.tryEmit(action.bookId)
        }

        is ReadingAction.ChooseNovel -> {
            analyticsManager.trackEvent(
                name = "click_choose_novel",
                page = "library"
            )
            navigationEvent.mutableEvents.tryEmit(Unit)
        }

        ReadingAction.Back -> {
            userBooksRepository.refresh()
        }
    }
}
