package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpSignal(private val navigator: NavHostController) : () -> Unit {
    /**
     * Forwards directly to navigateUp, once per call, with no state held.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
