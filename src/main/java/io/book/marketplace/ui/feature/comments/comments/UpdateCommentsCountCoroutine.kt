/*
 * Fetches the total comment count for the view model's book and chapter and writes it into state.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.data.feature.comments.CommentsCountLambda
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl

internal class UpdateCommentsCountCoroutine(
    private val viewModel: CommentsViewModel,
) {
    suspend operator fun invoke() {
        // runCatching swallows every failure, including a failed cast of the repository, and in
        // that case the state is left unchanged.
        runCatching { CommentsCountLambda(viewModel.commentsRepository as CommentsRepositoryImpl, viewModel.bookId, viewModel.chapterId)() }.onSuccess {
            viewModel.reduceState { copy(totalCommentsCount = it) }
        }
    }
}
