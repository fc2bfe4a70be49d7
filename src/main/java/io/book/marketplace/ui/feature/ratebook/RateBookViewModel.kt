/*
 * Holds the book id and chosen star rating for a rate-book screen and turns user actions into
 * state changes. Init and Rated only store values. RateBookObject needs both values set, sends a
 * click_rate event, emits the rating on ratingState and clears the selection. Dismissed logs a
 * page open only when a book id is known.
 */
package io.book.marketplace.ui.feature.ratebook

import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents

class RateBookViewModel(
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<RateBookState>(RateBookState(null, null)) {

    val ratingState = SharedEvents<Int>()

    fun submitAction(action: RateBookAction) = when (action) {
        is RateBookAction.Init -> {
            reduceState {
                copy(bookId = action.bookId)
            }
        }
        is RateBookAction.Rated -> {
            reduceState {
                copy(selectedRating = action.value)
            }
        }
        RateBookAction.RateBookObject -> {
            val bookId = checkNotNull(currentState.bookId)
            val rating = checkNotNull(currentState.selectedRating)

            // A rating of 0 or 6 throws IllegalArgumentException here, before any event is tracked
            // or emitted.
            require(rating in 1..5)

            analyticsManager.trackEvent(
                name = "click_rate",
                page = "rate_book",
                params = mapOf(
                    "book_id" to bookId.value,
                    "rating" to rating,
                ),
                false,
            )

            currentState.selectedRating?.let { ratingState.mutableEvents.tryEmit(it) }

            reduceState { copy(selectedRating = null) }
        }
        RateBookAction.Dismissed ->
            currentState.bookId?.let { bookId ->
                analyticsManager.logPageOpen(bookId, "rate_book")
            }
    }
}
