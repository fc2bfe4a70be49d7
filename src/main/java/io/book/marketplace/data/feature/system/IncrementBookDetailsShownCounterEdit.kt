/*
 * Sets the book details counter key to the store's current value plus one, so 0 becomes 1.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class IncrementBookDetailsShownCounterEdit(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current = store.readBookDetailsLaunchCounter()
        prefs[store.bookDetailsLaunchCounterKey] = current + 1
    }
}
