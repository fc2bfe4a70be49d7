package io.book.marketplace.data.feature.comments.model

import J6.c_2

class CommentReplyResponseModel(
    @c_2("user") val profile: CommentOwnerProfileResponse,
    @c_2("reply") val content: CommentReplyContentResponse,
) {

    /**
     * Unlike CommentContentResponse, this carries commentId and has no repliesCount or iconUrl.
     */
    class CommentReplyContentResponse(
        @c_2("id") val id: String,
        @c_2("book_id") val bookId: String,
        @c_2("chapter_id") val chapterId: String,
        @c_2("comment_id") val commentId: String,
        @c_2("timestamp") val timestamp: Long,
        @c_2("text") val text: String,
        @c_2("likes_count") val likesCount: Int,
        @c_2("is_liked") val liked: Boolean,
    )
}
