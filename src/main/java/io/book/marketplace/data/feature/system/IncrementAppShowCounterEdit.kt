package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

internal class IncrementAppShowCounterEdit(
    private val store: SystemPreferencesStore,
) {
    /**
     * Sets showCounterKey to the stored value plus one. The caller's edit commits it.
     */
    suspend operator fun invoke(prefs: MutablePreferences) {
        val current = store.readShowCounter()
        prefs[store.showCounterKey] = current + 1
    }
}
