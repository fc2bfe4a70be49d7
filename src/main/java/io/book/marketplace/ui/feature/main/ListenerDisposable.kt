/*
 * Removes the tab route listener from the host's listeners when the enclosing Compose effect is
 * disposed.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.runtime.DisposableEffectResult
import navigation.NavHost

private class ListenerDisposable(
    private val host: NavHost,
    private val listener: TabRouteListener,
) : DisposableEffectResult {
    override fun dispose() {
        host.navHostState.listeners.remove(listener)
    }
}
