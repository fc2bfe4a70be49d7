/*
 * Records the "onboarding_shown" flag through the store's system flags data store. It takes no
 * arguments and returns nothing.
 */
package io.book.marketplace.data.feature.system

class OnboardingShownWriter(
    private val store: SystemPreferencesStore,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.systemFlagsDataStore.putFlag("onboarding_shown")
    }
}
