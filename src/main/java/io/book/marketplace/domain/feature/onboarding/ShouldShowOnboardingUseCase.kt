/*
 * Decides whether to show onboarding, using the first non-null profile and a locally stored flag,
 * with the work run on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.onboarding

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ShouldShowOnboardingUseCase(
    private val systemRepository: SystemPreferencesStore,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val dispatchers: CoroutineDispatchers
) : KindedUseCase<NoParam, Boolean>(0) {

    override suspend fun invokeWithoutParam() = withContext(dispatchers.io) {
        // Suspends until the profile stream emits a non-null value, so the call waits for a loaded
        // profile.
        val profile = subscribeToProfileUpdatesUseCase.execute().filterNotNull().first()
        val isProfileDataOnboarded = profile.info.isOnboardingCompleted
        val isShownLocally = systemRepository.systemFlagsDataStore.isFlagSet("onboarding_shown")
        // True only when both are false: either the local flag or the profile's completion turns
        // onboarding off.
        !(isShownLocally || isProfileDataOnboarded)
    }
}
