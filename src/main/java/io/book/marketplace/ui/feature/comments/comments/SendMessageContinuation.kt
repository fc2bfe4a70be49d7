/*
 * Sends the trimmed message field text as a comment on this book and chapter.
 */
package io.book.marketplace.ui.feature.comments.comments

import result.Result as ApiResult
import result.exceptionOrNull
import io.book.marketplace.domain.feature.comments.comment.SendCommentUseCase
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import app.comment.ui.MessageFieldState

internal suspend fun CommentsViewModel.sendMessage() {
    val messageFieldText = currentState.messageFieldState.text.trim()

    when (val result = sendCommentUseCase.execute(
        SendCommentUseCase.SendCommentParam(
            bookId = bookId,
            chapterId = chapterId,
            message = messageFieldText
        )
    )) {
        is ApiResult.Failure -> {
            // On failure the error is reported and a dialog is shown, while the typed text stays
            // in the field.
            useCaseExecutor.uiErrorMapper.reporter.report(result.exceptionOrNull()!!)
            reduceState { copy(showErrorDialog = true) }
        }
        is ApiResult.Success -> {
            // The cleared field and NEWEST order are set before refresh(), so the refresh sees
            // both.
            reduceState { copy(messageFieldState = MessageFieldState(text = ""), commentOrder = CommentOrder.NEWEST) }
            refresh()
        }
    }
}
