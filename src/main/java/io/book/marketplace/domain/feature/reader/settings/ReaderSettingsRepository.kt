package io.book.marketplace.domain.feature.reader.settings

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import kotlinx.coroutines.flow.SharedFlow

/** The reader's display settings; null until settings are saved. */
interface ReaderSettingsRepository {

    suspend fun saveSettings(settings: ReaderSettings)

    fun observeSettings(): SharedFlow<ReaderSettings?>
}
