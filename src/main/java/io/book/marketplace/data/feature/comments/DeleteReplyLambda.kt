/*
 * Deletes a reply by invoking comment-reply-delete through functions.callUnit with ids taken from
 * reply.content.
 */
package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.feature.comments.model.CommentReply

internal suspend fun CommentsRepositoryImpl.deleteReplyLambda(
    reply: CommentReply,
) {
    // The parent comment id comes from content.commentId.
    functions.callUnit(
        name = "comment-reply-delete",
        data = mapOf(
            "book_id" to reply.content.bookId.value,
            "chapter_id" to reply.content.chapterId.value,
            "comment_id" to reply.content.commentId,
            "reply_id" to reply.content.id,
        ),
    )
}
