/*
 * Reloads the thread replies without a user id on each Unit signal.
 */
package io.book.marketplace.ui.feature.comments.thread

class ThreadClearUserCollector(private val viewModel: ThreadViewModel) {
	suspend operator fun invoke(unit: Unit) {
		viewModel.loadCommentReplies(myUserId = null)
	}
}
