/*
 * Exposes a single preferences DataStore per process, stored in the notifications_preferences
 * file.
 */
package io.book.marketplace.data.feature.notifications

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(name = "notifications_preferences")
