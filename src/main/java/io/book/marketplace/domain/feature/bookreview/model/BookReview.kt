/*
 * Holds a review's free text together with an integer rating.
 */
package io.book.marketplace.domain.feature.bookreview.model

data class BookReview(
    val text: String,
    val rating: Int,
)
