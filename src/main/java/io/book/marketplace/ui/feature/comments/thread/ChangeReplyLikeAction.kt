package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.CommentReply
import kotlinx.coroutines.CoroutineScope

/**
 * The like toggle for a single reply within a thread.
 */
class ChangeReplyLikeAction(
	private val viewModel: ThreadViewModel,
	private val reply: CommentReply,
	private val newIsLiked: Boolean,
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// commentId is the parent comment from reply.content.commentId, and replyId is the reply's
		// own id. Swapping them would address a different entity.
		viewModel.commentsRepository.setReplyLiked(
			bookId = reply.content.bookId,
			chapterId = reply.content.chapterId,
			commentId = reply.content.commentId,
			replyId = reply.content.id,
			liked = newIsLiked,
		)
	}
}
