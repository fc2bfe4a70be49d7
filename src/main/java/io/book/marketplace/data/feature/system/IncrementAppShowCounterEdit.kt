/*
 * Sets the show counter key to the store's current value plus one, so 2 becomes 3.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class IncrementAppShowCounterEdit(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current = store.readShowCounter()
        prefs[store.showCounterKey] = current + 1
    }
}
