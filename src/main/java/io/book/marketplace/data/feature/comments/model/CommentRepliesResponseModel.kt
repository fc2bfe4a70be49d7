package io.book.marketplace.data.feature.comments.model

import J6.c_2

/**
 * Pairs one parent comment with its reply list, which may be empty.
 */
class CommentRepliesResponseModel(
    @c_2("comment") val comment: CommentResponseModel,
    @c_2("replies") val replies: List<CommentReplyResponseModel>,
)
