package io.book.marketplace.ui.feature.library.tabs.finished

import kotlin.collections.emptyMap

private class SubmitActionReference(private val receiver: FinishedViewModel) :
    (FinishedAction) -> Unit {
    /**
     * Runs the action against the view model's own members. The when is exhaustive over sealed
     * FinishedAction, so a new action must be handled here.
     */
    override fun invoke(action: FinishedAction) {
        receiver.run {
            when (action) {
                FinishedAction.Refresh -> userBooksLoader.refresh()
                FinishedAction.ChooseNovel -> {
                    analyticsManager.trackEvent(
                        eventName = "click_choose_novel",
                        screenName = "library",
                        params = emptyMap(),
                        isSystem = false
                    )
                    emitSignal(eventQueue)
                }

                is FinishedAction.BookSelected -> {
                    // The click is logged before the bookId is emitted, the same track-then-emit
                    // order as ChooseNovel.
                    val bookId = action.bookId
                    analyticsManager.logLibraryBookClick(bookId)
                    emitEvent(bookEvents, bookId)
                }
            }
        }
    }
}
