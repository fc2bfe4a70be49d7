package io.book.marketplace.ui.navigation

import app.callbacks2.AppNavigator

/**
 * Wraps navigateUp so it can be passed as a () -> Unit callback.
 */
internal class NavigateUpRoute(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
