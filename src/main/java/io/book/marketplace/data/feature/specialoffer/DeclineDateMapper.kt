/*
 * Turns each Preferences snapshot into the stored decline Date, or null when the key is absent,
 * and passes it on to the upstream collector.
 */
package io.book.marketplace.data.feature.specialoffer

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class DeclineDateMapper(
    private val upstream: FlowCollector<Date?>,
    private val store: SpecialOfferPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The Long is epoch milliseconds, as written by SetDeclineDateAction.
        val prefs = value[store.declineDateKey]?.let(::Date)
        return upstream.emit(prefs)
    }
}
