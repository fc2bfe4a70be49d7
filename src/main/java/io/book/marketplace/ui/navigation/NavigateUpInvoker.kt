package io.book.marketplace.ui.navigation

import app.callbacks2.AppNavigator

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpInvoker(private val navigator: AppNavigator) : () -> Unit {
    /**
     * Each invocation makes exactly one navigateUp call and keeps no state.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
