/*
 * Increments the book details counter by handing the work entirely to the store.
 */
package io.book.marketplace.data.feature.system

class IncrementBookDetailsShownCounterContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke() = store.incrementBookDetailsLaunchCounter()
}
