package io.book.marketplace.data.feature.comments

import io.book.marketplace.data.feature.comments.model.CommentReplyResponseModel
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse

/**
 * Holds everything one reply needs; every invoke issues another send call, not a cached result.
 */
class SendReplyLambda(
    private val repository: CommentsRepositoryImpl,
    private val bookId: BookId,
    private val chapterId: ChapterId,
    private val commentId: String,
    private val message: String
) : suspend () -> CommentReplyResponse {

    /**
     * Argument keys must match the names the comment-reply-send function reads; the result is
     * mapped to the domain type.
     */
    override suspend fun invoke(): CommentReplyResponse =
        repository.functions
            .callTyped(
                "comment-reply-send",
                CommentReplyResponseModel::class.java,
                mapOf(
                    "book_id" to bookId.value,
                    "chapter_id" to chapterId.value,
                    "comment_id" to commentId,
                    "text" to message
                )
            )
            .let(repository.commentReplyResponseMapper::map)
}
