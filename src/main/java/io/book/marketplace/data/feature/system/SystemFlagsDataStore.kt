package io.book.marketplace.data.feature.system

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Manages system flags using [DataStore].
 */
class SystemFlagsDataStore(
	val dataStore: DataStore<Preferences>,
) : BaseSystemFlagsDataStore(dataStore)
