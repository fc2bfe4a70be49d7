/*
 * Holds the Preferences DataStore and the Long key under which the decline timestamp is written
 * and read.
 */
package io.book.marketplace.data.feature.specialoffer

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class SpecialOfferPreferences(val dataStore: DataStore<Preferences>) {
    val declineDateKey = longPreferencesKey("special_offer_decline_timestamp")
}
