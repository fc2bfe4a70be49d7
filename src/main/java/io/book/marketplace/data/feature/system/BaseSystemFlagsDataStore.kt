/*
 * Keeps a set of string flags under the single key "flags" in a Preferences DataStore. Each change
 * reads the stored set, adds or removes one entry, and writes the whole set back inside an edit.
 */
package io.book.marketplace.data.feature.system

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Base class for DataStore-backed flag storage with a single [Set<String>] preference key.
 *
 * Provides reusable flag read/write/toggle operations.
 */
abstract class BaseSystemFlagsDataStore(
	dataStore: DataStore<Preferences>,
) {
	
	val flagStore: DataStore<Preferences> = dataStore
	
	val flagsKey = stringSetPreferencesKey("flags")
	
	/**
	 * Takes only the first snapshot, and a missing key reads as an empty set.
	 */
	suspend fun readFlags(): Set<String> =
		flagStore.data.first()[flagsKey] ?: emptySet()
	
	suspend fun isFlagSet(key: String): Boolean =
		key in readFlags()
	
	suspend fun putFlag(key: String) {
		flagStore.edit { prefs -> prefs[flagsKey] = readFlags() + key }
	}
	
	suspend fun removeFlag(key: String) {
		flagStore.edit { prefs -> prefs[flagsKey] = readFlags() - key }
	}
	
	/**
	 * Checks membership first, then removes the flag or delegates to putFlag; for example,
	 * toggling a on {a} gives {}, and toggling b on {a} gives {a, b}.
	 */
	suspend fun toggleFlag(key: String) {
		if (isFlagSet(key)) {
			flagStore.edit { prefs -> prefs[flagsKey] = readFlags() - key }
		} else {
			putFlag(key)
		}
	}
}
