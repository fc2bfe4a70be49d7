package io.book.marketplace.data.feature.bookreview.model

import J6.c_2

/**
 * Not a data class, so instances compare by identity, not content.
 */
class BookReviewData(
    @c_2("text") val text: String,
    @c_2("rating") val rating: Int,
)
