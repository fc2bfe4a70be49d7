/*
 * When invoked with a coroutine scope, records the "first_purchase_event_sent_116" flag through
 * the store's system flags data store.
 */
package io.book.marketplace.data.feature.system

import kotlinx.coroutines.CoroutineScope

class SetFirstPurchaseEventSentContinuation(
    private val store: SystemPreferencesStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.systemFlagsDataStore.putFlag("first_purchase_event_sent_116")
    }
}
