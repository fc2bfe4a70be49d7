/*
 * Holds the full comments screen state and maps it to the smaller CommentsViewState the UI draws.
 * The mapping picks exactly one of Empty, Initial or Success and copies most fields into Success.
 * isAuthorized and isFullyLoaded are kept only here for the action logic and are never passed to
 * the view. Initial is the starting value: nothing loaded, no dialogs and the hottest order.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.ReportArg

import io.book.marketplace.ui.common.ExecutionMode
import app.comment.ui.MessageFieldState

internal data class CommentsState(
    val isAuthorized: Boolean?,
    val loading: ExecutionMode?,
    val isLoadingPagination: Boolean,
    val isError: Boolean,
    val showErrorDialog: Boolean,
    val showUserBlockDialog: UserId?,
    val messageFieldState: MessageFieldState,
    val commentOrder: CommentOrder,
    val comments: List<Comment>,
    val isFullyLoaded: Boolean,
    val totalCommentsCount: Int?,
    val openAuthorization: Unit?,
    val openProfile: UserId?,
    val openAuthorProfile: UserId?,
    val openThread: Comment?,
    val openReport: ReportArg?
) {
    /**
     * The checks run in order. A NON_BLOCKING load yields Empty even when isError is set;
     * otherwise an error yields Initial; everything else becomes Success.
     */
    fun toUiState(): CommentsViewState {
        if (loading == ExecutionMode.NON_BLOCKING) {
            return CommentsViewState.Empty
        }
        return if (isError) {
            CommentsViewState.Initial
        } else {
            // isLoading is true only for a BLOCKING load; a null loading value gives false.
            CommentsViewState.Success(
                isLoading = loading == ExecutionMode.BLOCKING,
                showErrorDialog = showErrorDialog,
                showUserBlockDialog = showUserBlockDialog,
                totalCommentsCount = totalCommentsCount,
                commentOrder = commentOrder,
                comments = comments,
                isLoadingPagination = isLoadingPagination,
                messageFieldState = messageFieldState,
                openAuthorization = openAuthorization,
                openProfile = openProfile,
                openAuthorProfile = openAuthorProfile,
                openThread = openThread,
                openReport = openReport
            )
        }
    }

    companion object {
        /**
         * The message field starts empty and the order starts as HOTTEST, so the first change to
         * NEWEST passes the differs check in the order handler.
         */
        val Initial = CommentsState(
            isAuthorized = null,
            loading = null,
            isLoadingPagination = false,
            isError = false,
            showErrorDialog = false,
            showUserBlockDialog = null,
            messageFieldState = MessageFieldState(""),
            commentOrder = CommentOrder.HOTTEST,
            comments = emptyList(),
            isFullyLoaded = false,
            totalCommentsCount = null,
            openProfile = null,
            openAuthorProfile = null,
            openThread = null,
            openReport = null,
            openAuthorization = null
        )
    }
}
