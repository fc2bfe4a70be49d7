/*
 * Callable object that moves the given controller one level up through navigateUp.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

class NavigateUpFunction2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
      this.navController.navigateUp()
    }
}
