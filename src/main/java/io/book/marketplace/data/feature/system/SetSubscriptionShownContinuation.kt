/*
 * Delegates to the store's markSubscriptionShown and returns its result unchanged.
 */
package io.book.marketplace.data.feature.system

class SetSubscriptionShownContinuation(
    private val store: SystemPreferencesStore,
) {
    suspend fun run() = store.markSubscriptionShown()
}
