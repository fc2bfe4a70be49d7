/*
 * Applies emitted reader settings to the view model, first reporting a changed control type, then
 * replacing the whole settings object in state.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

class ReaderSettingsObserver(private val viewModel: ReaderViewModel) {

    suspend fun observe(settings: ReaderSettings) {
        // This compares against the state before the reduce below, so it must run first.
        if (viewModel.currentState.readerSettings.controlType != settings.controlType)
            viewModel.changeControlType(settings.controlType)
        viewModel.reduceState { updateSettings(settings, this) }
    }

    private fun updateSettings(settings: ReaderSettings, state: ReaderState): ReaderState {
        return state.copy(readerSettings = settings)
    }
}
