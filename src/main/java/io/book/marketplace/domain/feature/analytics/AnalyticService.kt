package io.book.marketplace.domain.feature.analytics

import io.book.marketplace.domain.common.model.UserId

interface AnalyticService : EventTracker {
    /** Sets the services up; events are held until [setUserId]. */
    suspend fun init()
    suspend fun setUserId(userId: UserId)
}
