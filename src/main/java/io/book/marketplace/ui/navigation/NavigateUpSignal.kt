package io.book.marketplace.ui.navigation

import app.callbacks2.AppNavigator

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpSignal(private val navigator: AppNavigator) : () -> Unit {
    /**
     * Forwards directly to navigateUp, once per call, with no state held.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
