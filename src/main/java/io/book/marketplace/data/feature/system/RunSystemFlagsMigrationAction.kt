/*
 * Puts the onboarding flag when the show counter exceeds one: a count of 2 sets it, 1 does
 * nothing.
 */
package io.book.marketplace.data.feature.system

import kotlinx.coroutines.CoroutineScope

class RunSystemFlagsMigrationAction(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val showCounter = store.readShowCounter()
        if (showCounter > 1) {
            store.systemFlagsDataStore.putFlag("onboarding_shown")
        }
    }
}
