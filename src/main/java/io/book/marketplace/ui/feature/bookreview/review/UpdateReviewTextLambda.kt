/*
 * Serves as the coroutine body launched by submitAction for a text change. It revalidates the
 * review with the new text and the rating already in state.
 */
package io.book.marketplace.ui.feature.bookreview.review

import kotlinx.coroutines.CoroutineScope

internal class UpdateReviewTextLambda(
    private val viewModel: BookReviewViewModel,
    private val newValue: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateAndUpdateReview(
            viewModel.currentState.selectedRating, newValue
        )
    }
}
