/*
 * Edit block that sets the store's share-book-dialog-shown key to false, whatever value it held
 * before.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences

class FirstShareBookPopupShownEditBlock(
    private val store: SystemPreferencesStore,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.shareBookDialogShownKey] = false
    }
}
