/*
 * Calls three review-related remote functions, each keyed by the book id's value. Every call runs
 * inside runCatching, so a failed call or parse comes back as a failed Result rather than being
 * thrown. The fetched review goes through the mapper into a domain BookReview. Saving a review
 * returns only the URL field of the response.
 */
package io.book.marketplace.data.feature.bookreview

import io.book.marketplace.data.feature.bookreview.mapper.BookReviewMapper
import io.book.marketplace.data.feature.bookreview.model.BookReviewData
import io.book.marketplace.data.feature.bookreview.model.ReviewUrlData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.bookreview.model.BookReview

class BookReviewRepositoryImpl(
    private val functions: Functions,
    private val bookReviewMapper: BookReviewMapper,
) {

    suspend fun getBookReview(id: BookId): Result<BookReview?> {
        val params = mapOf(
            "book_id" to id.value,
        )

        // A failure in the call or in the mapper ends up in the Result.
        return runCatching {
            functions.callTyped("book-getUserReview", BookReviewData::class.java, params)
                .let { bookReviewMapper.map(it) }
        }
    }

    /**
     * Success carries only Unit, since the function returns nothing used here.
     */
    suspend fun setReviewPromptShown(id: BookId): Result<Unit> =
        runCatching {
            functions.callUnit(
                name = "book-setReviewPromptShown",
                data = mapOf(
                    "book_id" to id.value,
                ),
            )
        }

    suspend fun setUserReview(
        id: BookId,
        review: BookReview,
    ): Result<String> {
        // Only the text and rating of the review are sent with the book id.
        val params = mapOf(
            "book_id" to id.value,
            "text" to review.text,
            "rating" to review.rating,
        )

        return runCatching {
            // The response is parsed as ReviewUrlData, and its url becomes the success value.
            functions.callTyped(
                name = "book-setReview",
                responseClass = ReviewUrlData::class.java,
                data = params,
            ).let { reviewUrl ->
                reviewUrl.url
            }
        }
    }
}
