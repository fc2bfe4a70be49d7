/*
 * Reloads the thread replies for each user id received, passing that id on.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.common.model.UserId

class ThreadUserIdCollector(private val viewModel: ThreadViewModel) {
	suspend operator fun invoke(userId: UserId) {
		viewModel.loadCommentReplies(userId)
	}
}
