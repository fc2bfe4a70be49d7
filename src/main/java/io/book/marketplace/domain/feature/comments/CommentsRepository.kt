/*
 * Declares the data-access contract for chapter comments and their replies, with most calls keyed
 * by book id and chapter id. Read calls return response models, which use cases such as
 * GetCommentsUseCase and SendCommentUseCase convert to Comment through MapCommentUseCase. Calls
 * returning OperationResult are unwrapped by callers, for example with getOrThrow in
 * ReportUseCase.
 */
package io.book.marketplace.domain.feature.comments

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.model.CommentRepliesResponse
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse
import io.book.marketplace.domain.feature.comments.model.CommentResponse
import io.book.marketplace.domain.feature.comments.model.ReportReason
import kotlinx.coroutines.flow.SharedFlow

/**
 * Every write returns OperationResult. getUserComments returns nothing: it only starts the
 * request, as the implementation does.
 */
interface CommentsRepository {
    /**
     * GetCommentsUseCase passes its nullable commentId here as fromId, together with the requested
     * order.
     */
    suspend fun getComments(
        bookId: BookId,
        chapterId: ChapterId,
        fromId: String?,
        order: CommentOrder
    ): List<CommentResponse>

    /**
     * Returns a SharedFlow, so a collector gets only the values emitted while it collects, plus
     * whatever the flow replays.
     */
    fun observeComments(): SharedFlow<CommentResponse>

    /**
     * Returns the created CommentResponse itself, which SendCommentUseCase maps to a Comment.
     */
    suspend fun sendComment(
        bookId: BookId,
        chapterId: ChapterId,
        message: String,
    ): CommentResponse

    /**
     * Takes a whole CommentReply and returns OperationResult, unlike the id-based overload further
     * down, which returns the created CommentReplyResponse.
     */
    suspend fun sendReply(reply: CommentReply): OperationResult

    suspend fun deleteComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String
    ): OperationResult

    suspend fun editComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        message: String
    ): OperationResult

    /**
     * ReportUseCase calls this only when its ReportArg has no replyCommentId; otherwise it calls
     * reportReply.
     */
    suspend fun reportComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        reportReason: ReportReason
    ): OperationResult

    suspend fun setCommentLiked(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        liked: Boolean
    ): OperationResult

    suspend fun getUserComments(userId: UserId)

    suspend fun reportReply(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        replyCommentId: String,
        reportReason: ReportReason
    ): OperationResult

    suspend fun setReplyLiked(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        replyId: String,
        liked: Boolean
    ): OperationResult

    /** Asks whether replies to the user's comments are unread (comment-getUnreadReplies). */
    suspend fun refresh(): Result<Boolean>

    /**
     * Takes no comment id, so its scope is every comment of the given chapter.
     */
    suspend fun deleteChapterComments(
        bookId: BookId,
        chapterId: ChapterId,
    ): OperationResult

    suspend fun updateComment(comment: Comment): OperationResult

    /**
     * Not suspend, so it returns the blocked list without suspending; blockUser is the suspending
     * call that adds to it.
     */
    fun getBlockedUserIds(): List<UserId>

    suspend fun getCommentReplies(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String
    ): CommentRepliesResponse

    suspend fun sendReply(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        message: String
    ): CommentReplyResponse

    /**
     * Takes the CommentReply model, as the model-based sendReply overload does.
     */
    suspend fun deleteReply(reply: CommentReply): OperationResult

    /** Adds the user to the locally stored blocked list. */
    suspend fun blockUser(userId: UserId): OperationResult
}
