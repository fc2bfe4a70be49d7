/*
 * Callable that pops the given navigation controller one level up via navigateUp.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

class NavigateUpRelay(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
      this.navController.navigateUp()
    }
}
