/*
 * Models one reply from JSON as the replying user's profile, read from the user key, plus the
 * reply body from the reply key, using the same profile type as top-level comments.
 */
package io.book.marketplace.data.feature.comments.model

import com.google.gson.annotations.SerializedName

class CommentReplyResponseModel(
    @SerializedName("user") val profile: CommentOwnerProfileResponse,
    @SerializedName("reply") val content: CommentReplyContentResponse,
) {

    /**
     * Each reply's commentId links it to its parent comment, next to the book and chapter ids it
     * also carries.
     */
    class CommentReplyContentResponse(
        @SerializedName("id") val id: String,
        @SerializedName("book_id") val bookId: String,
        @SerializedName("chapter_id") val chapterId: String,
        @SerializedName("comment_id") val commentId: String,
        @SerializedName("timestamp") val timestamp: Long,
        @SerializedName("text") val text: String,
        @SerializedName("likes_count") val likesCount: Int,
        @SerializedName("is_liked") val liked: Boolean,
    )
}
