/*
 * Keeps reader settings as one JSON string in a preferences DataStore and exposes them as a shared
 * flow. saveSettings maps the domain object to a data model and writes it as Gson JSON. The flow
 * reads that string back, adds a missing controlType, then parses and maps it. It emits null when
 * nothing is stored or the text can't be read.
 */
package io.book.marketplace.data.feature.reader.settings

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import io.book.marketplace.data.feature.reader.settings.mapper.ReaderSettingsMapper
import io.book.marketplace.data.feature.reader.settings.model.ReaderSettingsData
import io.book.marketplace.domain.feature.reader.settings.ReaderSettingsRepository
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import org.json.JSONObject

class ReaderSettingsRepositoryImpl(
    externalScope: CoroutineScope,
    val application: Application,
    val gson: Gson,
    val readerSettingsMapper: ReaderSettingsMapper,
) : ReaderSettingsRepository {

    val settingsKey = stringPreferencesKey("reader_settings")

    /**
     * Sharing starts eagerly with replay 1, so a new collector gets the latest value at once, and
     * each DataStore change runs the chain again.
     */
    val settingsFlow = application
        .dataStore
        .data
        .map { it[settingsKey] }
        .map { data ->
            if (data == null) return@map null
            try {
                // Fill in a missing controlType with FLIP
                val json = JSONObject(data)
                val controlType = json.optString("controlType")
                // optString returns an empty string when the key is absent, so both a missing and
                // an empty controlType become FLIP.
                if (controlType.length <= 0) {
                    json.put("controlType", "FLIP")
                    json.toString()
                } else {
                    data
                }
            } catch (e: Exception) {
                // Malformed JSON gives null rather than ending the flow with an error.
                null
            }
        }
        .map { data ->
            if (data == null) return@map null
            try {
                readerSettingsMapper.map(gson.fromJson(data, ReaderSettingsData::class.java))
            } catch (e: Exception) {
                null
            }
        }
        .shareIn(
            scope = externalScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    override suspend fun saveSettings(settings: ReaderSettings) {
        application.dataStore.edit {
            // Replaces the whole stored string, and the flow above then emits the new settings.
            it[settingsKey] = gson.toJson(readerSettingsMapper.map(settings))
        }
    }

    override fun observeSettings(): SharedFlow<ReaderSettings?> = settingsFlow
}
