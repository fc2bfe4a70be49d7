/*
 * Builds a new OnboardingShownWriter for the store and invokes it immediately.
 */
package io.book.marketplace.data.feature.system

class SetOnboardingShownContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend fun run() = OnboardingShownWriter(store)()
}
