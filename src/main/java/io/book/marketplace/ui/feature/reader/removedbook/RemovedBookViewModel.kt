package io.book.marketplace.ui.feature.reader.removedbook

import androidx.lifecycle.SavedStateHandle
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.feature.reader.ReaderAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import userbooks.UserBooksRepository

/**
 * Fails with IllegalArgumentException when the "id" argument is missing. The state's flag starts
 * false.
 */
class RemovedBookViewModel(
    savedStateHandle: SavedStateHandle,
    private val externalScope: CoroutineScope,
    private val userBooksRepository: UserBooksRepository,
    private val tracking: ReaderAnalytics,
) : StateViewModel<RemovedBookState>(
    RemovedBookState(BookId(requireNotNull(savedStateHandle.get<String>("id"))), false)
) {
    val events: SharedEvents<BookId> = SharedEvents()

    /**
     * Removes the book in state from the user's books, passing false to the repository, on the
     * external scope, then closes the screen.
     */
    fun removeFromLibraryAndExit() {
        externalScope.launch {
            runCatching {
                userBooksRepository.setInLibrary(
                    currentState.bookId,
                    false
                )
            }
            reduceState { copy(closeScreen = true) }
        }
    }

    /**
     * Back removes the book and closes; contact support goes to the screen as the book id.
     */
    fun onAction(action: RemovedBookAction) {
        when (action) {
            RemovedBookAction.BackAction -> removeFromLibraryAndExit()
            RemovedBookAction.ContactSupportAction -> events.emitEvent(currentState.bookId)
            RemovedBookAction.CloseAction -> Unit
        }
    }
}
