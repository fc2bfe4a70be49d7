package io.book.marketplace.data.feature.analytics

import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import io.book.marketplace.base.model.InitState
import io.book.marketplace.data.feature.analytics.services.FirebaseAnalyticService
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AnalyticsServiceImpl(
    firebaseAnalyticService: FirebaseAnalyticService,
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val logger: Logger,
) : AnalyticService {

    private val services: List<AnalyticService> = listOf(
        firebaseAnalyticService,
    )
    /**
     * Only INITIALIZED lets trackEvent send; while the state is IDLE or INITIALIZATION, events are
     * held.
     */
    private val initState: MutableStateFlow<InitState> = MutableStateFlow(InitState.IDLE)

    /**
     * Calling init alone does not release held events.
     */
    override suspend fun init() {
        logger.log("AnalyticsHolder.init")
        initState.update { InitState.INITIALIZATION }
        services.forEach { service ->
            service.init()
        }
    }

    override suspend fun setUserId(userId: UserId) {
        logger.log("AnalyticsHolder.setProfileId")
        services.forEach { service ->
            service.setUserId(userId)
        }
        // This is set only after every service has the profile id, so held events go out with it.
        // If setUserId is never called, tracked events stay suspended in externalScope.
        initState.update { InitState.INITIALIZED }
    }

    override fun trackEvent(name: String, params: Map<String, Any>) {
        logger.log("AnalyticsHolder.event(name: $name, params: $params)")
        externalScope.launch(dispatchers.io) {
            // Events are held back until the profile id has been set.
            initState.first { it == InitState.INITIALIZED }
            services.forEach { service ->
                service.trackEvent(name, params)
            }
        }
    }
}
