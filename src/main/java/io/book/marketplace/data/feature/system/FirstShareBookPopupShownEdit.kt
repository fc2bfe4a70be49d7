/*
 * Runs one DataStore edit that applies FirstShareBookPopupShownEditBlock and returns the
 * preferences produced by that edit.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class FirstShareBookPopupShownEdit(
    private val store: SystemPreferencesStore,
) : suspend () -> Preferences {
    /**
     * DataStore runs the block on a mutable copy and commits it as one atomic update before
     * returning.
     */
    override suspend fun invoke(): Preferences =
        store.dataStore.edit(
            FirstShareBookPopupShownEditBlock(store),
        )
}
