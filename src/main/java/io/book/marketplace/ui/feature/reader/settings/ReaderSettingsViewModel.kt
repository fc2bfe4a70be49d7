/*
 * Keeps the settings screen state in step with stored settings: it starts from a one-shot read,
 * then replaces the state on each observed change.
 */
package io.book.marketplace.ui.feature.reader.settings

import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.reader.settings.GetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.SetReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.feature.reader.ReaderAnalytics

/**
 * The synchronous read means currentState holds real settings before any observed value arrives.
 */
internal class ReaderSettingsViewModel(
    getReaderSettingsUseCase: GetReaderSettingsUseCase,
    observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    val setReaderSettingsUseCase: SetReaderSettingsUseCase,
    val tracking: ReaderAnalytics
) : StateViewModel<ReaderSettingsScreenState>(
    ReaderSettingsScreenState(getReaderSettingsUseCase.execute())
) {
    init {
        updateStateOnEach({ ReaderSettingsScreenState(it) }, observeReaderSettingsUseCase.execute())
    }

    /**
     * Reads through currentState, so it reflects the latest emission.
     */
    val settings: ReaderSettings
        get() = currentState.settings
}
