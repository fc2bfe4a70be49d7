/*
 * A reply with author, content and action flags; unlike Comment it carries no reply flag.
 */
package io.book.marketplace.domain.feature.comments.model

data class CommentReply(
    val profile: CommentOwnerProfile,
    val content: CommentReplyContent,
    val isReportAvailable: Boolean,
    val isDeleteAvailable: Boolean,
    val isBlockUserAvailable: Boolean,
)
