/*
 * Renders the full-screen paywall body from the state. It picks one branch in priority order: an
 * error view with retry, a centered spinner, or the sub-screen built from both components.
 */
package io.book.marketplace.ui.feature.reader.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

@Composable
fun PaywallContent(state: PaywallState, onAction: (PaywallAction) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Order matters: error wins over loading, so a state with both isError and isLoading true
        // shows the retry view. If neither flag is set and either component is null, the box stays
        // empty.
        when {
            // Pressing retry reports the Tertiary action to the caller.
            state.isError -> EmptyViewWithRetry(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = SpacingTokens.paddingHorizontal, vertical = SpacingTokens.paddingVertical)
                    .heightIn(max = UiTokens.cardHeight)
                    .fillMaxWidth(),
                onRetryClick = { onAction(PaywallAction.Tertiary) }
            )

            state.isLoading -> CircularProgress(modifier = Modifier.align(Alignment.Center))
            // Both components must be present. Having only one renders nothing rather than a
            // partial screen.
            state.lordaZaComponent != null && state.paywallComponent != null -> PaywallSubScreen(
                state.lordaZaComponent,
                state.paywallComponent
            )
        }
    }
}
