package io.book.marketplace.ui.feature.authorization

import app.callbacks2.z_2

/**
 * Holds only the controller reference, and each call forwards straight to it.
 */
class NavigateUpFunction(private val receiver: z_2) : () -> Unit {
    override fun invoke() {
        // navigateUp()
        receiver.f()
    }
}
