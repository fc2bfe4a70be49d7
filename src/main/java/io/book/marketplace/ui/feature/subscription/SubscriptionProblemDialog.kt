/*
 * Shows only a close button, and pressing it reports ReloadAction to the caller.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.compose.runtime.Composable
import io.book.marketplace.ui.uikit.ButtonKit.CloseButton

@Composable
internal fun SubscriptionProblemDialog(onDismiss: (SubscriptionAction) -> Unit) {
    CloseButton(onClick = { onDismiss(SubscriptionAction.ReloadAction) })
}
