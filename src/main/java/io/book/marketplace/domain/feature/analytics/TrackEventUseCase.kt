/*
 * Runs on the IO dispatcher and sends one Event to the logger, the analytic service and, for
 * marketing events, the marketing repository.
 */
package io.book.marketplace.domain.feature.analytics

import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import kotlinx.coroutines.withContext

class TrackEventUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val analyticService: AnalyticService,
    private val marketingAnalyticRepository: MarketingAnalyticRepositoryImpl,
    private val logger: Logger
) : EmptyResultUseCase<Event>() {

    /**
     * A missing page key still logs the string "null" as the page.
     */
    override suspend fun perform(param: Event) = withContext(dispatchers.io) {
        logger.log("TrackEventUseCase. Event: $param")

        // The page is logged separately, so it is left out of the params
        logger.logEvent(
            event = param.name,
            page = param.params["page"].toString(),
            params = param.params.toMutableMap()
                .apply { remove("page") }
                .let {
                    // After page is removed, an empty map becomes emptyMap and a single entry is
                    // copied with toMap, so {page=home, id=5} logs {id=5}.
                    when {
                        it.isEmpty() -> emptyMap()
                        it.size == 1 -> it.toMap()
                        else -> it
                    }
                }
        )

        // Gets the original params with page included, because the removal only touched a copy.
        analyticService.trackEvent(param.name, param.params)
        if (param.isMarketing) marketingAnalyticRepository.trackEvent(param.name, param.params)
    }
}
