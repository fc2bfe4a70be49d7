/*
 * Holds the book being rated and the selected star rating; both may be null.
 */
package io.book.marketplace.ui.feature.ratebook

import io.book.marketplace.domain.common.model.BookId

data class RateBookState(
    val bookId: BookId?,
    val selectedRating: Int?
)
