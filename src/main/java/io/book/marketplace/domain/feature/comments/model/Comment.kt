/*
 * Bundles a comment's author and content with flags for which reply, report, delete and block
 * actions are offered.
 */
package io.book.marketplace.domain.feature.comments.model

data class Comment(
    val profile: CommentOwnerProfile,
    val content: CommentContent,
    val isReplyAvailable: Boolean,
    val isReportAvailable: Boolean,
    val isDeleteAvailable: Boolean,
    val isBlockUserAvailable: Boolean,
)
