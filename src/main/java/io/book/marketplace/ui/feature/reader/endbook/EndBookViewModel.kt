package io.book.marketplace.ui.feature.reader.endbook

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.manager.PushNotificationsManager
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.OpenNextBookFunction

/**
 * Starts in IdleState. Dependencies are public vals, so any holder of the view model can reach the
 * book and callbacks directly.
 */
class EndBookViewModel(
    val book: BookExtended,
    val pushNotificationsManager: PushNotificationsManager,
    val openNextBook: OpenNextBookFunction
) : StateComponent<EndBookState>(
    EndBookState.IdleState
) {

    /**
     * The end of an ongoing book: without notifications the sheet offers the settings, with them it
     * tells that more chapters are on the way.
     */
    fun onEvent(event: EndBookEvent) {
        updateState {
            when (event) {
                EndBookEvent.RequestNotification -> EndBookState.FailedState
                EndBookEvent.EnableNotifications -> EndBookState.LoadingStateValue
            }
        }
    }
}
