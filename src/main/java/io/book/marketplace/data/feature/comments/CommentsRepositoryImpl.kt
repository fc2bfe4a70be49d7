/*
 * Implements the comments repository by calling named backend functions with snake_case parameter
 * maps and passing the returned data models through mappers into domain types. Reads build the map
 * from book, chapter and comment ids, call through functions, and then map the response. Most
 * writes run their call inside runCatching with the IO dispatcher and return a Result instead of a
 * bare value. Comments that are sent successfully are also pushed to a shared flow for observers.
 * Blocked user ids are read from DataStore as one JSON string.
 */
package io.book.marketplace.data.feature.comments

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.comments.mapper.CommentOrderMapper
import io.book.marketplace.data.feature.comments.mapper.CommentRepliesResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentReplyResponseMapper
import io.book.marketplace.data.feature.comments.mapper.CommentResponseMapper
import io.book.marketplace.data.feature.comments.model.CommentRepliesResponseModel
import io.book.marketplace.data.feature.comments.model.CommentResponseModel
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.CommentsRepository
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOrder
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.model.CommentRepliesResponse
import io.book.marketplace.domain.feature.comments.model.CommentReplyResponse
import io.book.marketplace.domain.feature.comments.model.CommentResponse
import io.book.marketplace.domain.feature.comments.model.ReportReason
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class CommentsRepositoryImpl constructor(
    internal val dataStore: DataStore<Preferences>,
    internal val functions: Functions,
    private val commentResponseMapper: CommentResponseMapper,
    internal val commentReplyResponseMapper: CommentReplyResponseMapper,
    private val commentRepliesResponseMapper: CommentRepliesResponseMapper,
    private val commentOrderMapper: CommentOrderMapper,
    private val dispatchers: CoroutineDispatchers,
    internal val gson: Gson,
) : CommentsRepository {

    /**
     * Preference entry holding the blocked ids as a JSON array of strings, decoded by
     * getBlockedUserIds; if the key is absent, no users are blocked.
     */
    internal val blockedUsersKey = stringPreferencesKey("blocked_users")

    /**
     * Created with default settings, so it has no replay and no buffer: a collector that
     * subscribes late never sees earlier signals.
     */
    internal val blockedUsers = MutableSharedFlow<Unit>()

    /**
     * Refers to the same flow instance as blockedUsers, so both names reach the same collectors.
     */
    private val blockedUsersFlow: MutableSharedFlow<Unit> = blockedUsers

    /**
     * Comments sent through this repository; no replay, a few are buffered for slow collectors.
     */
    private val sentComments = MutableSharedFlow<CommentResponse>(extraBufferCapacity = 16)

    /**
     * The mutable flow is exposed through the read-only SharedFlow type, so callers can collect
     * from it but cannot emit.
     */
    override fun observeComments(): SharedFlow<CommentResponse> {
        return sentComments
    }

    // Blocks the caller while the stored JSON list of blocked user ids is read.
    override fun getBlockedUserIds(): List<UserId> {
        // EmptyCoroutineContext adds nothing to the blocking scope, so the read runs on the
        // calling thread's own event loop.
        return runBlocking(EmptyCoroutineContext) {
            // first() takes only the current snapshot of preferences and does not keep observing
            // later changes.
            dataStore.data.first()[blockedUsersKey]?.let {
                // The anonymous TypeToken keeps the List<String> element type for Gson; for
                // example, a stored ["a","b"] becomes [UserId("a"), UserId("b")].
                gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type).map { UserId(it) }
            } ?: emptyList()
        }
    }

    override suspend fun getCommentReplies(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
    ): CommentRepliesResponse {
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
        )
        // The response is deserialised straight into CommentRepliesResponseModel and then mapped
        // to the domain response; no Result wrapper is used, so a failed call surfaces to the
        // caller.
        val response = functions.callTyped("comment-reply-getV2", CommentRepliesResponseModel::class.java, params)
        return commentRepliesResponseMapper.map(response)
    }

    override suspend fun sendReply(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        message: String,
    ): CommentReplyResponse = SendReplyLambda(this, bookId, chapterId, commentId, message)()

    /**
     * The reply deletion is delegated to deleteReplyLambda, and its outcome is returned as a
     * Result<Unit>.
     */
    override suspend fun deleteReply(reply: CommentReply): Result<Unit> = runCatching(dispatchers.io) {
        deleteReplyLambda(reply)
    }

    /**
     * Blocking is delegated to blockUserLambda; this method does not touch blockedUsersKey itself.
     */
    override suspend fun blockUser(userId: UserId): Result<Unit> = runCatching(dispatchers.io) {
        blockUserLambda(userId)
    }

    override suspend fun getUserComments(userId: UserId) {
        runCatching(dispatchers.io) {
        }
    }

    override suspend fun getComments(
        bookId: BookId,
        chapterId: ChapterId,
        lastCommentId: String?,
        order: CommentOrder,
    ): List<CommentResponse> {
        // A class literal would lose the element type here, so the TypeToken subclass supplies the
        // parameterised Type.
        val type = CommentResponseListType().type
        // lastCommentId may be null and goes into the map unchanged, next to the sort value that
        // commentOrderMapper derives from order.
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "last_comment_id" to lastCommentId,
            "sort" to commentOrderMapper.toData(order),
        )
        // Each model is mapped one by one, so an empty response gives an empty list.
        return functions.callForType<List<CommentResponseModel>>("comment-get", type, params)
            .map { commentResponseMapper.map(it) }
    }

    override suspend fun reportComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        reason: ReportReason,
    ) = runCatching(dispatchers.io) {
        // The report reason is sent as its internalId, not as the enum value itself.
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
            "reason" to reason.internalId,
        )
        functions.callUnit("comment-report", params)
    }

    override suspend fun sendComment(
        bookId: BookId,
        chapterId: ChapterId,
        text: String,
    ): CommentResponse {
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "text" to text,
        )
        val response =
            functions.callTyped<CommentResponseModel>("comment-send", CommentResponseModel::class.java, params)
        // tryEmit does not suspend. With no collectors the value is simply dropped. If slow
        // collectors have filled all 16 buffer slots, the emit fails and the comment is not
        // broadcast, but it is still returned to the caller.
        return commentResponseMapper.map(response).also { sentComments.tryEmit(it) }
    }

    override suspend fun editComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        text: String,
    ): Result<Unit> {
        return runCatching(dispatchers.io) {
        }
    }

    override suspend fun deleteComment(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
    ): Result<Unit> = runCatching(dispatchers.io) {
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
        )
        // The call returns no payload, so success yields Result<Unit> and any exception is
        // captured by runCatching.
        functions.callUnit("comment-delete", params)
    }

    override suspend fun deleteChapterComments(
        bookId: BookId,
        chapterId: ChapterId,
    ): Result<Unit> {
        return runCatching(dispatchers.io) {
        }
    }

    override suspend fun reportReply(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        replyId: String,
        reason: ReportReason,
    ) = runCatching(dispatchers.io) {
        // A reply is identified by the whole chain of book, chapter and parent comment ids plus
        // replyId.
        val params = mapOf(
            "book_id" to bookId.value,
            "chapter_id" to chapterId.value,
            "comment_id" to commentId,
            "reply_id" to replyId,
            "reason" to reason.internalId,
        )
        functions.callUnit("comment-reply-report", params)
    }

    override suspend fun updateComment(comment: Comment): Result<Unit> {
        return runCatching(dispatchers.io) {
        }
    }

    override suspend fun setCommentLiked(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        isLiked: Boolean,
    ) = runCatching(dispatchers.io) {
        // The like state is passed on as given, so the same call works for both liking and
        // unliking.
        changeCommentLikeLambda(bookId, chapterId, commentId, isLiked)
    }

    override suspend fun sendReply(
        reply: CommentReply,
    ): Result<Unit> {
        return runCatching(dispatchers.io) {
        }
    }

    override suspend fun refresh(): Result<Boolean> {
        return runCatching(dispatchers.io) {
            // The qualified this names the repository instance inside the block, and the Boolean
            // the helper returns becomes the value of the Result.
            UnreadRepliesLambda(this@CommentsRepositoryImpl)()
        }
    }

    override suspend fun setReplyLiked(
        bookId: BookId,
        chapterId: ChapterId,
        commentId: String,
        replyId: String,
        isLiked: Boolean,
    ) = runCatching(dispatchers.io) {
        // Works like setCommentLiked, with replyId added to select the reply under the comment.
        changeReplyLikeLambda(bookId, chapterId, commentId, replyId, isLiked)
    }
}
