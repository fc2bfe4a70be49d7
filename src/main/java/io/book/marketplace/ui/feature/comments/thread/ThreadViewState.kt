/*
 * Describes what the thread screen shows: an initial state, an empty state, or a success state
 * holding the comment and its replies.
 */
package io.book.marketplace.ui.feature.comments.thread

import app.comment.ui.MessageFieldState
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.model.ReportArg

sealed interface ThreadViewState {
	object Initial : ThreadViewState

	object Empty : ThreadViewState

	/**
	 * Unlike ThreadState, comment is non-null here and loading is a plain boolean, so every
	 * Success carries a comment.
	 */
	data class Success(
		val isLoading: Boolean,
		val showErrorDialog: Boolean,
		val showUserBlockDialog: UserId?,
		val comment: Comment,
		val replies: List<CommentReply>,
		val messageFieldState: MessageFieldState,
		val closeScreen: Unit?,
		val openAuthorization: Unit?,
		val openProfile: UserId?,
		val openAuthorProfile: UserId?,
		val openReport: ReportArg?,
	) : ThreadViewState
}
