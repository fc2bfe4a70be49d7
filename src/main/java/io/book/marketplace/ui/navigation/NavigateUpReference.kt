package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

class NavigateUpReference(
    private val receiver: Any?,
) : () -> Unit {
    /**
     * A receiver that is not a NavHostController throws ClassCastException on invoke.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
