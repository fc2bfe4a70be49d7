package io.book.marketplace.data.feature.specialoffer

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/** Maps stored preferences to the saved decline date, or null when none is stored. */
class SpecialOfferFlow(
    private val source: Flow<Preferences>,
    private val dataStore: SpecialOfferPreferences
) : Flow<Date?> {
    /**
     * Each collect starts a new collection of source. It emits once per preferences update, even
     * when the date is unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Date?>) {
        source.collect(DeclineDateMapper(collector, dataStore))
    }
}
