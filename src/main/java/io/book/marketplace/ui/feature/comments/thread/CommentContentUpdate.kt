/*
 * Acts as a reducer on ThreadState: it returns a copy whose comment is the stored comment, with
 * its content replaced by the stored content carrying the given like count and liked flag.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentContent

class CommentContentUpdate(
	private val comment: Comment,
	private val content: CommentContent,
	private val likeCount: Int,
	private val isLiked: Boolean,
) : (ThreadState) -> ThreadState {
	override fun invoke(state: ThreadState): ThreadState {
		// The incoming state's own comment is not read; the stored comment replaces it.
		return state.copy(
			comment = comment.copy(
				content = content.copy(
					likesCount = likeCount,
					liked = isLiked,
				),
			),
		)
	}
}
