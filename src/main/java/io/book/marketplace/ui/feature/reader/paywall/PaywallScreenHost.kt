/*
 * Thin composable wrapper that passes the action callback straight to PaywallTopBar.
 */
package io.book.marketplace.ui.feature.reader.paywall

import androidx.compose.runtime.Composable

@Composable
fun PaywallTopBarContent(onAction: (PaywallAction) -> Unit) {
    PaywallTopBar(onAction)
}
