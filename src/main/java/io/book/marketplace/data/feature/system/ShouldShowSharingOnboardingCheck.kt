/*
 * Reads the book-details launch counter and answers true only when it equals 5. Any exception is
 * returned as a failed Result.
 */
package io.book.marketplace.data.feature.system

import kotlinx.coroutines.CoroutineScope

class ShouldShowSharingOnboardingCheck(
    private val store: SystemPreferencesStore,
) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> =
        runCatching {
            val launches = store.readBookDetailsLaunchCounter()
            // The match must be exact, so counts of 4 or 6 both give false.
            launches == 5
        }
}
