package io.book.marketplace.ui.navigation

import app.callbacks2.AppNavigator

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpCallback(private val navigator: AppNavigator) : () -> Unit {
    /**
     * Each call forwards exactly once to navigateUp; no state is kept.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
