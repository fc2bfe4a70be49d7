/*
 * Holds the thread screen's full state: the comment and its replies, the message field, loading
 * and error flags, and nullable values for dialogs and navigation.
 */
package io.book.marketplace.ui.feature.comments.thread

import app.comment.ui.MessageFieldState
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.common.ExecutionMode

/**
 * The Unit? fields, such as closeScreen and openAuthorization, act only as present-or-absent
 * flags, since Unit has a single value.
 */
data class ThreadState(
	val isAuthorized: Boolean?,
	val loading: ExecutionMode?,
	val isError: Boolean,
	val showErrorDialog: Boolean,
	val showUserBlockDialog: UserId?,
	val messageFieldState: MessageFieldState,
	val comment: Comment?,
	val replies: List<CommentReply>,
	val closeScreen: Unit?,
	val openAuthorization: Unit?,
	val openProfile: UserId?,
	val openAuthorProfile: UserId?,
	val openReport: ReportArg?,
)
