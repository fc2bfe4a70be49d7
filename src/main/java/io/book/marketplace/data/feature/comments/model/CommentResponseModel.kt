package io.book.marketplace.data.feature.comments.model

import J6.c_2

/**
 * As a data class, it compares by field values, unlike the reply models, which compare by
 * identity.
 */
data class CommentResponseModel(
    @c_2("user") val profile: CommentOwnerProfileResponse,
    @c_2("comment") val content: CommentContentResponse,
) {

    /**
     * This holds only a reply count. The replies themselves arrive separately in
     * CommentRepliesResponseModel.
     */
    data class CommentContentResponse(
        @c_2("id") val id: String,
        @c_2("book_id") val bookId: String,
        @c_2("chapter_id") val chapterId: String,
        @c_2("timestamp") val timestamp: Long,
        @c_2("text") val text: String,
        @c_2("likes_count") val likesCount: Int,
        @c_2("is_liked") val liked: Boolean,
        @c_2("replies_count") val repliesCount: Int,
        @c_2("icon_url") val iconUrl: String?
    )
}
