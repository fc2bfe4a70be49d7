/*
 * Converts reader settings between the domain ReaderSettings model and its data-layer form.
 */
package io.book.marketplace.data.feature.reader.settings.mapper

import io.book.marketplace.data.feature.reader.settings.model.ReaderSettingsData
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

/**
 * Each direction gets its own overload of map.
 */
interface ReaderSettingsMapper {

    fun map(from: ReaderSettings): ReaderSettingsData

    fun map(from: ReaderSettingsData): ReaderSettings
}
