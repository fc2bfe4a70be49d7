/*
 * Chooses what the paywall store shows from a StoreState: a centered spinner while packages load,
 * then packages and subscriptions through two PaywallContent overloads.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.uikit.CircularProgress

@Composable
fun PaywallStoreContent(state: StoreState, activityProvider: () -> Activity, onAction: (StoreEvent) -> Unit) {
    // The three checks are independent, so a state that is loading and already holds packages or
    // subscriptions emits the spinner and the content together.
    if (state.isPackagesLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgress()
        }
    }
    val packages = state.packages
    if (packages != null) {
        // Only the package overload receives activityProvider, while the subscription overload
        // gets state and onAction alone.
        PaywallContent(
            state, packages, activityProvider, onAction, Modifier.fillMaxWidth()
        )
    }
    val subscriptions = state.subscriptions
    if (subscriptions != null) {
        PaywallContent(
            state, subscriptions, onAction, Modifier.fillMaxWidth()
        )
    }
}
