/*
 * Lists the events the rating sheet sends its view model, from Init with a book to a chosen star.
 */
package io.book.marketplace.ui.feature.ratebook

import io.book.marketplace.domain.common.model.BookId

sealed interface RateBookAction {
    class Rated(val value: Int) : RateBookAction
    object RateBookObject : RateBookAction
    object Dismissed : RateBookAction
    class Init(val bookId: BookId) : RateBookAction
}
