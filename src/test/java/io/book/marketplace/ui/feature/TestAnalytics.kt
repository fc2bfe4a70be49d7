/*
 * Builds an AnalyticsManager on a Backend's scope, dispatchers, functions and logger. Its
 * AnalyticService is in-memory rather than live, so a test can pass its own list and read the
 * tracked event names in call order.
 */
package io.book.marketplace.ui.feature

import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.manager.AnalyticsManager

/** AnalyticsManager as AppComponent builds it, with an analytics service that records the event names. */
fun analyticsManager(backend: Backend, events: MutableList<String> = mutableListOf()) =
    AnalyticsManager(backend.scope, TrackEventUseCase(backend.dispatchers,
        object : AnalyticService {
            override suspend fun init() = Unit
            override suspend fun setUserId(userId: UserId) = Unit
            override fun trackEvent(name: String, params: Map<String, Any>) {
                // Only the name is kept and the params are dropped. An event tracked twice adds
                // its name twice.
                events += name
            }
        },
        MarketingAnalyticRepositoryImpl(backend.scope, backend.functions(), DeviceInfo()), backend.logger))
