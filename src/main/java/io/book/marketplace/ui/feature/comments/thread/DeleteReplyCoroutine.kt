/*
 * Deletes one reply in the open thread. It holds a blocking loading state while the repository
 * call runs and clears it on either outcome; a failure shows the error dialog instead of changing
 * the list.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.ui.common.ExecutionMode

class DeleteReplyCoroutine(
    private val viewModel: ThreadViewModel,
    private val commentReply: CommentReply,
) {

    suspend fun run() {
        viewModel.reduceState(::setBlockingState)

        viewModel.commentsRepository.deleteReply(commentReply)
            .onSuccess {
                viewModel.reduceState(
                    { removeReplyFromState(commentReply, this) }
                )
            }.onFailure { throwable ->
                viewModel.reduceState(::setErrorDialogState)
            }
    }

    private fun setBlockingState(state: ThreadState) =
        state.copy(
            loading = ExecutionMode.BLOCKING
        )

    private fun setErrorDialogState(state: ThreadState) =
        state.copy(
            loading = null,
            showErrorDialog = true
        )

    /**
     * List minus removes only the first element equal to the reply, so replies [a, b, c] minus b
     * give [a, c]; if no element is equal, the list stays as it was.
     */
    private fun removeReplyFromState(reply: CommentReply, state: ThreadState) =
        state.copy(
            loading = null,
            replies = state.replies - reply,
        )
}
