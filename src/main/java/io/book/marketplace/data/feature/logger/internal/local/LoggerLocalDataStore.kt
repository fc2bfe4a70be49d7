/*
 * Stores log events as a single JSON string in a preferences DataStore. Adding reads the list,
 * appends, keeps the newest 200 and writes it back; reading parses that string.
 */
package io.book.marketplace.data.feature.logger.internal.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import io.book.marketplace.data.feature.logger.internal.GsonLoggerConfigurator
import io.book.marketplace.data.feature.logger.model.LogEvent
import io.book.marketplace.data.feature.logger.model.LogEvents
import kotlinx.coroutines.flow.firstOrNull

class LoggerLocalDataStore(
    val dataStore: DataStore<Preferences>,
    gsonLoggerConfigurator: GsonLoggerConfigurator,
) {
    private val logEventsKey = stringPreferencesKey("logger")
    private val gson: Gson = gsonLoggerConfigurator.createGson()

    suspend fun addEvent(event: LogEvent): Int {
        // A failed read or parse is treated as no events, so new events replace an unreadable
        // entry.
        val currentEvents = getEvents().getOrNull()?.logEvents.orEmpty()
        val newEvents = currentEvents
            .plus(element = event)
            .takeLast(n = 200)

        dataStore.edit {
            it[logEventsKey] = gson.toJson(LogEvents(logEvents = newEvents), LogEvents::class.java)
        }

        return newEvents.size
    }

    suspend fun getEvents(): Result<LogEvents> = runCatching {
        val preferences = dataStore.data.firstOrNull()
        val events = gson.fromJson(
            preferences?.get(logEventsKey),
            LogEvents::class.java,
        )

        events
    }
}
