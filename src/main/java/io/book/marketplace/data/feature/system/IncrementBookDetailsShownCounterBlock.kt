/*
 * Increments the book details counter inside one DataStore edit transaction that commits after the
 * write.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.edit

class IncrementBookDetailsShownCounterBlock(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke() = store.dataStore.edit { prefs -> IncrementBookDetailsShownCounterEdit(store)(prefs) }
}
