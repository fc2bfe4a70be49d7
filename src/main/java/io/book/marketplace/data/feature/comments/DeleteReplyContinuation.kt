package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.feature.comments.model.CommentReply

/**
 * Forwards to deleteReply with the given reply and returns its result.
 */
private suspend fun CommentsRepositoryImpl.deleteReplyContinuation(reply: CommentReply) =
    deleteReply(reply)
