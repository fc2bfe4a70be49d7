/*
 * Declares the app's preferences DataStore file that holds reader settings.
 */
package io.book.marketplace.data.feature.reader.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore("reader_settings")
