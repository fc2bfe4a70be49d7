/*
 * Invokes the comment-setLike function through functions.callUnit, passing book, chapter and
 * comment ids plus the like flag.
 */
package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

internal suspend fun CommentsRepositoryImpl.changeCommentLikeLambda(
    bookId: BookId,
    chapterId: ChapterId,
    commentId: String,
    set: Boolean,
) {
    // The set flag is sent under the key value.
    functions.callUnit(
        name = "comment-setLike",
        data = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
            "value" to set,
        ),
    )
}
