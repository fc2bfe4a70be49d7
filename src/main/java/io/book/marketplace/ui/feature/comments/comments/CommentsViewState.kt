/*
 * Defines the comments screen states: an initial state, an empty state, and a loaded state
 * carrying the comment list and its loading, dialog and navigation fields.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.ReportArg
import app.comment.ui.MessageFieldState

sealed interface CommentsViewState {

    object Initial : CommentsViewState

    object Empty : CommentsViewState

    /**
     * The nullable fields use null for absence; openAuthorization is Unit? so it only signals
     * presence and carries no data.
     */
    data class Success(
        val isLoading: Boolean,
        val showErrorDialog: Boolean,
        val showUserBlockDialog: UserId?,
        val totalCommentsCount: Int?,
        val commentOrder: CommentOrder,
        val comments: List<Comment>,
        val isLoadingPagination: Boolean,
        val messageFieldState: MessageFieldState,
        val openAuthorization: Unit?,
        val openProfile: UserId?,
        val openAuthorProfile: UserId?,
        val openThread: Comment?,
        val openReport: ReportArg?,
    ) : CommentsViewState
}
