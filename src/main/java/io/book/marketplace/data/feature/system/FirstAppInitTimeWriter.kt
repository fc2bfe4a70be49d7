/*
 * Writes the current epoch-millisecond time under the store's first-init timestamp key,
 * overwriting any earlier value without checking for one.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class FirstAppInitTimeWriter(
    private val store: SystemPreferencesStore,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.firstInitTimestampKey] = System.currentTimeMillis()
    }
}
