/*
 * Immutable screen state that only wraps the current reader settings.
 */
package io.book.marketplace.ui.feature.reader.settings

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

internal data class ReaderSettingsScreenState(val settings: ReaderSettings)
