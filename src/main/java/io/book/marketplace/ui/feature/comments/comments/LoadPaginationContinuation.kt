/*
 * Loads the page of comments after lastCommentId, using the current order, and appends it to the
 * state. isLoadingPagination is set before the request and cleared after both success and failure.
 */
package io.book.marketplace.ui.feature.comments.comments

import result.Result as ApiResult
import io.book.marketplace.domain.feature.comments.comment.GetCommentsUseCase

internal suspend fun CommentsViewModel.loadPagination(lastCommentId: String) {
    reduceState { copy(isLoadingPagination = true) }
    val orderBy = currentState.commentOrder
    when (val result = getCommentsUseCase.execute(
        GetCommentsUseCase.GetCommentsParam(
            bookId = bookId,
            chapterId = chapterId,
            commentId = lastCommentId,
            order = orderBy
        )
    )) {
        is ApiResult.Success -> {
            // The page follows lastCommentId, so it goes after the comments already loaded.
            reduceState {
                // Only an empty server page marks the list fully loaded. For example, 20 comments
                // plus an empty page gives isFullyLoaded true. A page whose comments are all
                // blocked and filtered out leaves it false.
                copy(
                    isLoadingPagination = false,
                    comments = comments + filterBlockedComments(result.data),
                    isFullyLoaded = result.data.isEmpty()
                )
            }
        }

        is ApiResult.Failure -> reduceState { copy(isLoadingPagination = false) }
    }
}
