/*
 * Decides whether the subscription screen should open. It reads the first loaded profile, then
 * checks a stored "shown" flag, then checks how long ago the app first initialised. All of this
 * runs on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.replenishment

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ShouldOpenSubscriptionUseCase(
    private val systemRepository: SystemPreferencesStore,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val dispatchers: CoroutineDispatchers,
) : KindedUseCase<NoParam, Boolean>(0) {

    override suspend fun invokeWithoutParam(): Boolean = withContext(dispatchers.io) {
        // This suspends until the first non-null profile arrives and takes only that one value.
        val profile = subscribeToProfileUpdatesUseCase
            .execute()
            .filterNotNull()
            .first()

        // The branches are checked in order. A subscriber never gets the screen, and the stored
        // flag suppresses it before any time check happens.
        when {
            profile.info.hasSubscription -> false
            systemRepository.systemFlagsDataStore.isFlagSet("subscription_shown") -> false
            // Only once at least a day has passed since the stored first-init timestamp
            else ->
                (systemRepository.readFirstInitTimestamp()
                    ?.let {
                        // If no timestamp is stored, elapsed counts as 0, which is below one day,
                        // so the result is false. If the stored time is 25 hours old, 90,000,000
                        // ms is at least 86,400,000 ms, so the result is true.
                        System.currentTimeMillis() - it
                    } ?: 0L) >= TimeUnit.DAYS.toMillis(1L)
        }
    }
}
