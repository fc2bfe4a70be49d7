/*
 * Exposes the controller's navigateUp as a no-argument callback for a screen.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateUpAction2(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
