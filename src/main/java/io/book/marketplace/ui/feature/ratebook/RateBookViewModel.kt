package io.book.marketplace.ui.feature.ratebook

import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents

class RateBookViewModel(
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<RateBookState>(RateBookState(null, null)) {

    val ratingState = SharedEvents<Int>()

    fun onAction(action: RateBookAction) = when (action) {
        is RateBookAction.Load -> {
            updateState {
                copy(bookId = action.bookId)
            }
        }
        is RateBookAction.SelectRating -> {
            updateState {
                copy(selectedRating = action.rating)
            }
        }
        RateBookAction.Confirm -> {
            // Confirm is valid only after Load and SelectRating; a missing book id or rating
            // throws IllegalStateException.
            val bookId = checkNotNull(currentState.bookId)
            val rating = checkNotNull(currentState.selectedRating)

            // A rating outside 1..5 throws IllegalArgumentException before any analytics event is
            // sent.
            require(rating in 1..5)

            analyticsManager.trackEvent(
                name = "click_rate",
                group = "rate_book",
                params = mapOf(
                    "book_id" to bookId.value,
                    "rating" to rating,
                ),
                false,
            )

            currentState.selectedRating?.let { sendEvent(ratingState, it) }

            // The selection is reset after the event is sent, so the next Confirm needs a fresh
            // SelectRating.
            updateState { copy(selectedRating = null) }
        }
        RateBookAction.Dismiss ->
            currentState.bookId?.let { bookId ->
                analyticsManager.logPageOpen(bookId, "rate_book")
            }
    }
}
