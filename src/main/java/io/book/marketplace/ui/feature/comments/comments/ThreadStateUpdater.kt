/*
 * Builds CommentsState reducers from a captured comment: kind 0 sets it as the thread to open,
 * while any other kind passes it to DeleteCommentJob.withPendingComment.
 */
package io.book.marketplace.ui.feature.comments.comments

import io.book.marketplace.domain.feature.comments.model.Comment

internal class ThreadStateUpdater(
    private val comment: Comment,
    private val kind: Int,
) : (CommentsState) -> CommentsState {
    override fun invoke(p1: CommentsState): CommentsState = when (kind) {
        0 -> p1.copy(
            openThread = comment,
        )

        else -> DeleteCommentJob.withPendingComment(comment, p1)
    }

}
