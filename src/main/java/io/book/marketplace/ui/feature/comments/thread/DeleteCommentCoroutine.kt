/*
 * Deletes one top-level comment for the thread screen. It first switches the state to blocking
 * loading, then asks the view model's comments repository to delete the comment by book, chapter
 * and comment id. Success clears loading and raises closeScreen, so the whole screen leaves
 * instead of updating a list. Failure clears loading and raises the error dialog.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.ui.common.ExecutionMode

class DeleteCommentCoroutine(
    private val viewModel: ThreadViewModel,
    private val comment: Comment,
) {

    suspend fun run() {
        viewModel.reduceState(::setBlockingState)

        viewModel.commentsRepository.deleteComment(comment.content.bookId, comment.content.chapterId, comment.content.id)
            .onSuccess {
                viewModel.reduceState(::setDeletedState)
            }.onFailure { throwable ->
                viewModel.reduceState(::setErrorDialogState)
            }
    }

    private fun setBlockingState(state: ThreadState) =
        state.copy(
            loading = ExecutionMode.BLOCKING
        )

    private fun setDeletedState(state: ThreadState) =
        state.copy(
            loading = null,
            closeScreen = Unit
        )

    private fun setErrorDialogState(state: ThreadState) =
        state.copy(
            loading = null,
            showErrorDialog = true
        )
}
