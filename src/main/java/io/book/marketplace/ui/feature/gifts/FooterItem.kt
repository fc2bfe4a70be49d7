/*
 * Renders the full-width sign-up prompt, passing the state's ad delay timer as its progress and
 * forwarding the prompt's actions to the callback.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sign-up prompt with the ad delay timer.
 */
internal class FooterItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) {

    @Composable
    operator fun invoke() =
        SignUpPrompt(
            onAction = onAction,
            progress = state.adDelayTimer,
            modifier = Modifier.fillMaxWidth(),
        )
}
