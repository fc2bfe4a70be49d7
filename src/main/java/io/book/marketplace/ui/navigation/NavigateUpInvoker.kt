package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpInvoker(private val navigator: NavHostController) : () -> Unit {
    /**
     * Each invocation makes exactly one navigateUp call and keeps no state.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
