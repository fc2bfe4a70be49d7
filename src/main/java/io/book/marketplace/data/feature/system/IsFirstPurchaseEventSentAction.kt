/*
 * Returns whether the system flags store holds the first-purchase event flag under its fixed key.
 */
package io.book.marketplace.data.feature.system

import kotlinx.coroutines.CoroutineScope

class IsFirstPurchaseEventSentAction(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean =
        store.systemFlagsDataStore.isFlagSet("first_purchase_event_sent_116")
}
