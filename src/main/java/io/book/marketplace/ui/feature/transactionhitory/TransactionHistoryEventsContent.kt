/*
 * Shows a link button that sends BackAction to the given handler.
 */
package io.book.marketplace.ui.feature.transactionhitory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton

@Composable
internal fun TransactionHistoryEventsContent(
    onEvent: (TransactionHistoryAction) -> Unit,
) {
    // Keyed on onEvent, so the button keeps the same lambda across recompositions until the
    // handler changes.
    val backAction = remember(onEvent) { { onEvent(TransactionHistoryAction.BackAction) } }
    LinkButton(backAction)
}
