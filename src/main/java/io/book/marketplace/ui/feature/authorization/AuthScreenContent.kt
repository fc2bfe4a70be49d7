/*
 * Shows a transparent accent link only while the state asks for a close icon; clicking it sends
 * the Cancelled action.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
fun AuthCloseLink(state: AuthState, action: (AuthAction) -> Unit) {
    if (state.showCloseIcon) {
        ButtonKit.AccentLink(
            onClick = {
                action(AuthAction.Cancelled)
            },
            color = Color.Transparent
        )
    }
}
