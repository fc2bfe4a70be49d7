/*
 * Declares the conversion from the Gson-annotated review data to the domain review model.
 */
package io.book.marketplace.data.feature.bookreview.mapper

import io.book.marketplace.data.feature.bookreview.model.BookReviewData
import io.book.marketplace.domain.feature.bookreview.model.BookReview

interface BookReviewMapper {
    
    fun map(from: BookReviewData): BookReview
}
