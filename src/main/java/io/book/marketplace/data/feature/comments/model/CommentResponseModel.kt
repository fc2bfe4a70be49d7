/*
 * Models a top-level comment from JSON as its author's profile plus its content.
 * CommentRepliesResponseModel also uses it as the parent of a reply list.
 */
package io.book.marketplace.data.feature.comments.model

import com.google.gson.annotations.SerializedName

data class CommentResponseModel(
    @SerializedName("user") val profile: CommentOwnerProfileResponse,
    @SerializedName("comment") val content: CommentContentResponse,
) {

    /**
     * Unlike reply content, this has no parent comment id and adds repliesCount and an optional
     * iconUrl; as a data class it compares by field values, while reply models compare by
     * identity.
     */
    data class CommentContentResponse(
        @SerializedName("id") val id: String,
        @SerializedName("book_id") val bookId: String,
        @SerializedName("chapter_id") val chapterId: String,
        @SerializedName("timestamp") val timestamp: Long,
        @SerializedName("text") val text: String,
        @SerializedName("likes_count") val likesCount: Int,
        @SerializedName("is_liked") val liked: Boolean,
        @SerializedName("replies_count") val repliesCount: Int,
        @SerializedName("icon_url") val iconUrl: String?
    )
}
