package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

/**
 * Calls navigateUp on the given navigator.
 */
internal class NavigateUpCallback(private val navigator: NavHostController) : () -> Unit {
    /**
     * Each call forwards exactly once to navigateUp; no state is kept.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
