/*
 * Renders a delete-style button on a transparent background whose click handler wraps the settings
 * action callback.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.common.bookslist.NavigationCallbackLambda
import io.book.marketplace.ui.uikit.ButtonKit

class DeleteAccountButton(
    private val onAction: (SettingsAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onAction2 = onAction

        ButtonKit.DeleteButton(
            onClick = remember(onAction2) {
                NavigationCallbackLambda(
                    id = 17,
                    onAction = onAction2,
                )
            },
            Color.Transparent,
        )
    }
}
