package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

class NavigateUpReferenceAlt(
    private val receiver: Any?,
) : () -> Unit {
    /**
     * receiver is cast to NavHostController only when invoked, not at construction.
     */
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
