/*
 * Deletes a comment by invoking comment-delete through functions.callUnit with ids taken from
 * comment.content.
 */
package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.feature.comments.model.Comment

private suspend fun CommentsRepositoryImpl.deleteCommentLambda(
    comment: Comment,
) {
    // Only the three ids are sent.
    functions.callUnit(
        name = "comment-delete",
        data = mapOf(
            "book_id" to comment.content.bookId.value,
            "chapter_id" to comment.content.chapterId.value,
            "comment_id" to comment.content.id,
        ),
    )
}
