/*
 * Increments the app show counter by handing the work entirely to the store.
 */
package io.book.marketplace.data.feature.system

class IncrementAppShowCounterContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke() = store.incrementAppShowCounter()
}
