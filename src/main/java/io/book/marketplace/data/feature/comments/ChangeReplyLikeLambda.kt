/*
 * Invokes the comment-reply-setLike function through functions.callUnit, naming the reply by its
 * book, chapter, comment and reply ids.
 */
package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

internal suspend fun CommentsRepositoryImpl.changeReplyLikeLambda(
    bookId: BookId,
    chapterId: ChapterId,
    commentId: String,
    replyId: String,
    set: Boolean,
) {
    // Adds reply_id to the comment-like payload, and set goes under value.
    functions.callUnit(
        name = "comment-reply-setLike",
        data = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
            "reply_id" to replyId,
            "value" to set,
        ),
    )
}
