package io.book.marketplace.ui.feature.comments.comments

import result.Result as ApiResult
import io.book.marketplace.domain.feature.comments.comment.GetCommentsUseCase

suspend fun CommentsViewModel.loadPagination(lastCommentId: String) {
    // The flag is set before the request so a second page load can be held off while this one
    // runs.
    updateState { copy(isLoadingPagination = true) }
    val currentState = getCurrentState()
    val orderBy = currentState.commentOrder
    when (val result = getCommentsUseCase.execute(
        GetCommentsUseCase.GetCommentsParam(
            bookId = bookId,
            chapterId = chapterId,
            reference = lastCommentId,
            commentOrder = orderBy
        )
    )) {
        is ApiResult.Success -> {
            updateState {
                copy(
                    isLoadingPagination = false,
                    comments = filterBlockedComments(result.data) + comments,
                    isFullyLoaded = result.data.isEmpty()
                )
            }
        }

        is ApiResult.Failure -> updateState { copy(isLoadingPagination = false) }
    }
}
