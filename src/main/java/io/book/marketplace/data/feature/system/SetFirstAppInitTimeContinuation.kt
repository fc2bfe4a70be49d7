/*
 * Delegates to the store's setAppFirstInitTimestampIfNeeded and returns its result unchanged.
 */
package io.book.marketplace.data.feature.system

class SetFirstAppInitTimeContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend fun run() = store.setAppFirstInitTimestampIfNeeded()
}
