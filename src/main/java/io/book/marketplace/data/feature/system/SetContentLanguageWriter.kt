/*
 * Edit block that stores the already-mapped language string under the store's content-language
 * key, replacing any earlier value.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class SetContentLanguageWriter(
    private val store: SystemPreferencesStore,
    private val mappedLanguage: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The string is written exactly as given, with no mapping or validation here.
        prefs[store.contentLanguageKey] = mappedLanguage
    }
}
