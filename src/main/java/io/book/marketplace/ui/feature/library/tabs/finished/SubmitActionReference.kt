/*
 * Dispatches finished-tab actions into the view model, reaching its repository, analytics and
 * event streams through run.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import kotlin.collections.emptyMap

internal class SubmitActionReference(private val receiver: FinishedViewModel) :
    (FinishedAction) -> Unit {
    override fun invoke(action: FinishedAction) {
        receiver.run {
            when (action) {
                FinishedAction.Refresh -> userBooksRepository.refresh()
                FinishedAction.ChooseNovel -> {
                    analyticsManager.trackEvent(
                        name = "click_choose_novel",
                        page = "library",
                        params = emptyMap(),
                        flush = false
                    )
                    // tryEmit does not suspend, so this returns without waiting for a collector,
                    // and its result is not checked.
                    eventQueue.mutableEvents.tryEmit(Unit)
                }

                is FinishedAction.BookSelected -> {
                    val bookId = action.bookId
                    // The click is logged before the book id is emitted to bookEvents.
                    analyticsManager.logLibraryBookClick(bookId)
                    bookEvents.mutableEvents.tryEmit(bookId)
                }
            }
        }
    }
}
