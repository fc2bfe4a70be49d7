package io.book.marketplace.data.feature.comments

import io.book.marketplace.domain.common.model.UserId

/**
 * Forwards to blockUser with the given user id and returns its result.
 */
private suspend fun CommentsRepositoryImpl.blockUserContinuation(userId: UserId) =
    blockUser(userId)
