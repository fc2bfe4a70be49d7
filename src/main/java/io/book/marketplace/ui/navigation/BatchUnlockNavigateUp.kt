package io.book.marketplace.ui.navigation

import app.callbacks2.Q_2

/**
 * Remembered by BatchUnlockOrRankFilterRoute, which builds a new one only when the navigator
 * changes.
 */
internal class BatchUnlockNavigateUp(private val receiver: Q_2) : Function0<Unit> {
    override fun invoke() {
        receiver.f()
    }
}
