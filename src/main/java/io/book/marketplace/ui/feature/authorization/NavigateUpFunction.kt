/*
 * Wraps navigateUp on the held NavController as a no-argument function value.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.navigation.NavController

class NavigateUpFunction(private val receiver: NavController) : () -> Unit {
    override fun invoke() {
        // navigateUp()
        receiver.navigateUp()
    }
}
