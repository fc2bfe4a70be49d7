package io.book.marketplace.data.feature.comments

/**
 * Forwards to deleteReply with null as its only argument and returns its result.
 */
private suspend fun CommentsRepositoryImpl.deleteReplyContinuation() =
    deleteReply(null)
