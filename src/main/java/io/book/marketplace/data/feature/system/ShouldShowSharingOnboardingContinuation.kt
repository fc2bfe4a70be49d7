/*
 * Opens a child coroutine scope, runs a new ShouldShowSharingOnboardingCheck in it, and returns
 * its Result<Boolean>.
 */
package io.book.marketplace.data.feature.system

import kotlinx.coroutines.coroutineScope

class ShouldShowSharingOnboardingContinuation(
    private val store: SystemPreferencesStore,
) {
    /**
     * coroutineScope waits for any children launched in that scope before it returns.
     */
    suspend fun run() = coroutineScope { ShouldShowSharingOnboardingCheck(store)(this) }
}
