package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.CoroutineScope

/**
 * The user id is fixed when the action is built.
 */
class BlockUserAction(
	private val viewModel: ThreadViewModel,
	private val userId: UserId,
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// The replies are loaded again, so the blocked user's replies leave the thread.
		viewModel.commentsRepository.blockUser(userId)
		viewModel.loadCommentReplies(null)
	}
}
