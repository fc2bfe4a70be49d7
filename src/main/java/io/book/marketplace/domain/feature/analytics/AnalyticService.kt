package io.book.marketplace.domain.feature.analytics

import io.book.marketplace.domain.common.model.UserId

interface AnalyticService : EventTracker {
    /**
     * May return null when no user id is available.
     */
    suspend fun getUserId(): String?
    suspend fun setUserId(userId: UserId)
}
