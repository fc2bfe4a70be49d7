package io.book.marketplace.data.feature.system

class ShouldShowSharingOnboardingContinuation(
    private val store: SystemPreferencesStore,
) {
    /**
     * Delegates to the store; the result is whatever the store's check returns.
     */
    suspend fun run() = store.shouldShowSharingOnboarding()
}
