/*
 * Renders the settings top-bar action button; a tap sends an open-writer-settings action to the
 * handler passed in.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit

/**
 * Action button of the settings top bar.
 */
internal class ActionButtonContent(
    private val onAction: (SettingsAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The click lambda is keyed on onAction, so it is only rebuilt when the handler changes.
        val onClick = remember(onAction) { { onAction(SettingsAction.OpenWriterSettings) } }
        ButtonKit.actionButton(onClick, Color.Transparent)
    }
}
