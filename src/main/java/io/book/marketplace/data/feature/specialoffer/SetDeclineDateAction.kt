/*
 * Edit block for DataStore's edit that writes one fixed Date under the decline key.
 */
package io.book.marketplace.data.feature.specialoffer

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Date

class SetDeclineDateAction(
    private val store: SpecialOfferPreferences,
    private val date: Date
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // Stored as epoch milliseconds, which DeclineDateMapper turns back into a Date.
        mutablePreferences[store.declineDateKey] = date.time
    }
}
