/*
 * Edit block that makes the active-session book key match the given book id. A null id removes the
 * key, and any other id stores its value.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.preferences.core.MutablePreferences
import io.book.marketplace.domain.common.model.BookId

class ReaderActiveSessionBookWriter(
    private val bookId: BookId?,
    private val store: SystemPreferencesStore,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Copying the value into a local lets the null check smart-cast, so id.value needs no !!.
        val id = bookId
        if (id == null) {
            // Removing the key makes later reads see it as absent rather than as a placeholder
            // value.
            prefs.remove(store.activeSessionBookIdKey)
        } else {
            prefs[store.activeSessionBookIdKey] = id.value
        }
    }
}
