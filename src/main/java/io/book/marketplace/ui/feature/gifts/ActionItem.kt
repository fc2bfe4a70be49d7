/*
 * Wraps the login prompt as a callable item that fills the full width and passes the action
 * callback through.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Login prompt.
 */
internal class ActionItem(private val onAction: (GiftsAction) -> Unit) {

    @Composable
    operator fun invoke() = LoginPrompt(modifier = Modifier.fillMaxWidth(), onAction = onAction)
}
