package io.book.marketplace.data.feature.comments

/**
 * Forwards to blockUser with null as its only argument and returns its result.
 */
private suspend fun CommentsRepositoryImpl.blockUserContinuation() =
    blockUser(null)
