/*
 * Posts the typed review text and rating for the current book and folds the outcome into state:
 * the string from a successful result becomes reviewUrl and shows the finish view, while a failure
 * sets the error flag. Both outcomes clear isLoading.
 */
package io.book.marketplace.ui.feature.bookreview.review

import io.book.marketplace.domain.feature.bookreview.model.BookReview

internal class PostReviewAction(
    private val reviewText: String,
    private val rating: Int,
    private val viewModel: BookReviewViewModel,
) {
    suspend fun invoke() {
        val bookReview = BookReview(
            text = reviewText,
            rating = rating,
        )
        val bookId = viewModel.currentState.bookId
        val result = viewModel.bookReviewRepository.setUserReview(bookId, bookReview)
        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked.
            viewModel.reduceState(withReviewText(result.getOrThrow()))
        } else {
            viewModel.reduceState(markFinished())
        }
    }

    companion object {
        private fun withReviewText(reviewText: String) =
            { m: BookReviewState -> m.copy(reviewUrl = reviewText, showFinish = true, isLoading = false) }

        private fun markFinished() = { m: BookReviewState -> m.copy(isLoading = false, isError = true) }
    }
}
