/*
 * Loads the book and, for the EDIT_ON_FINISH review type, the user's existing review, then pushes
 * the results into the view model's state through reducer lambdas. Any failure ends in the error
 * state before the review fields are touched.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BookReviewInitLoader(
    private val viewModel: BookReviewViewModel,
) {
    suspend fun CoroutineScope.load() {
        val id = viewModel.currentState.bookId
        // If the book cannot be loaded, loading ends in the error state and no review is fetched.
        val extended = runCatching { viewModel.booksRepository.getBookDetails(id)?.book }.getOrNull() ?: run {
            viewModel.reduceState(markFinished())

            return
        }
        // Only EDIT_ON_FINISH reads a saved review; other types start with null, so the rating and
        // text passed on below are null.
        val review = try {
            if (viewModel.currentState.reviewType == BookReviewType.EDIT_ON_FINISH) {
                viewModel.bookReviewRepository.getBookReview(id).getOrThrow()
            } else {
                null
            }
        } catch (e: Throwable) {
            viewModel.reduceState(markFinished())

            return
        }
        if (viewModel.currentState.reviewType == BookReviewType.EDIT_ON_FINISH) {
            // Launched in viewModelScope, so marking the prompt shown is not awaited and does not
            // delay the state update.
            viewModel.viewModelScope.launch {
                viewModel.bookReviewRepository.setReviewPromptShown(id)
            }
        }
        viewModel.validateAndUpdateReview(review?.rating, review?.text)
        viewModel.reduceState(withBook(extended))
    }

    companion object {
        private fun withBook(e: BookExtended) = { m: BookReviewState ->
            m.copy(isLoading = false, book = e)
        }

        private fun markFinished() = { m: BookReviewState ->
            m.copy(isLoading = false, isError = true)
        }
    }
}
