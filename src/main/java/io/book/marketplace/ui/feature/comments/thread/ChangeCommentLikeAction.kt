/*
 * Sends a new like state for one comment to the comments repository, addressing it by the book,
 * chapter and comment ids from the comment's content; the thread state is not changed here.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.Comment
import kotlinx.coroutines.CoroutineScope

class ChangeCommentLikeAction(
	private val viewModel: ThreadViewModel,
	private val comment: Comment,
	private val newIsLiked: Boolean,
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		viewModel.commentsRepository.setCommentLiked(
			bookId = comment.content.bookId,
			chapterId = comment.content.chapterId,
			commentId = comment.content.id,
			liked = newIsLiked,
		)
	}
}
