package io.book.marketplace.ui.navigation

import app.callbacks2.Q_2

class NavigateUpReferenceAlt(
    private val receiver: Any?,
) : () -> Unit {
    /**
     * receiver is cast to Q_2 only when invoked, not at construction.
     */
    override fun invoke() {
        (receiver as Q_2).f()
    }
}
