package io.book.marketplace.ui.navigation

import app.callbacks2.Q_2

class NavigateUpReference(
    private val receiver: Any?,
) : () -> Unit {
    /**
     * A receiver that is not a Q_2 throws ClassCastException on invoke.
     */
    override fun invoke() {
        (receiver as Q_2).f()
    }
}
