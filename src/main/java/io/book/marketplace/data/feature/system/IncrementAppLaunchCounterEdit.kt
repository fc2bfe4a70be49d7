/*
 * Sets the launch counter key to its value read from the store plus one, so 4 becomes 5.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class IncrementAppLaunchCounterEdit(
    private val store: SystemPreferencesStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current = store.readLaunchCounter()
        prefs[store.launchCounterKey] = current + 1
    }
}
