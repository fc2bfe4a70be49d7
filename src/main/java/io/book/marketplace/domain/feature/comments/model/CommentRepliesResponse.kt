/*
 * Holds a comment response and its reply responses; as a plain class, instances compare by
 * reference.
 */
package io.book.marketplace.domain.feature.comments.model

class CommentRepliesResponse(
    val comment: CommentResponse,
    val replies: List<CommentReplyResponse>
)
