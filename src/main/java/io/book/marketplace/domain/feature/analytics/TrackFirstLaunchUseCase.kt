/*
 * Sends an install event through TrackEventUseCase whenever the system preferences store reports a
 * first launch.
 */
package io.book.marketplace.domain.feature.analytics

import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.common.CoroutineDispatchers
import kotlinx.coroutines.withContext

class TrackFirstLaunchUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val systemRepository: SystemPreferencesStore,
    private val trackEventUseCase: TrackEventUseCase
) : EmptyUseCase() {
    override suspend fun action() = withContext(dispatchers.io) {
        // getOrThrow rethrows a failed first-launch lookup, so no event is sent and action throws.
        if(systemRepository.isFirstLaunch().getOrThrow()) trackEventUseCase.execute(Event("install", null, emptyMap(), true))
    }
}
