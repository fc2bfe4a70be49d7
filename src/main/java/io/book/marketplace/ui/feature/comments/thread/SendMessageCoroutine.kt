/*
 * Posts the text of the message field as a reply to the comment named in the view model's thread
 * arguments. Surrounding whitespace is trimmed, so "  hi " is sent as "hi". Any exception thrown
 * by the send is caught and turns into the error dialog state.
 */
package io.book.marketplace.ui.feature.comments.thread

import app.comment.ui.MessageFieldState

class SendMessageCoroutine(
    private val viewModel: ThreadViewModel,
) {

    suspend fun run() {
        runCatching {
            viewModel.commentsRepository.sendReply(
                bookId = viewModel.threadArgs.bookId,
                chapterId = viewModel.threadArgs.chapterId,
                commentId = viewModel.threadArgs.commentId,
                message = viewModel.currentState.messageFieldState.text.trim(),
            )
        }.onSuccess {
            // The field is emptied before replies are reloaded with no user id, so the inbox reset
            // in loadCommentReplies is skipped on this path.
            viewModel.reduceState(::clearMessageField)
            viewModel.loadCommentReplies(myUserId = null)
        }.onFailure { throwable ->
            viewModel.reduceState(::setErrorDialogState)
        }
    }

    private fun setErrorDialogState(state: ThreadState) =
        state.copy(
            loading = null,
            showErrorDialog = true
        )

    private fun clearMessageField(state: ThreadState) =
        state.copy(
            messageFieldState = MessageFieldState(text = ""),
        )
}
