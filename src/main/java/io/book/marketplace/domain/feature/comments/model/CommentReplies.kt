/*
 * Pairs one comment with its list of replies, which may be empty.
 */
package io.book.marketplace.domain.feature.comments.model

data class CommentReplies(
    val comment: Comment,
    val replies: List<CommentReply>
)
