package io.book.marketplace.ui.navigation

import app.callbacks2.Q_2

/**
 * Remembered by BatchUnlockOrRankFilterRoute's rank filter branch, rebuilt only when the navigator
 * changes.
 */
internal class RankFilterNavigateUp(private val receiver: Q_2) : Function0<Unit> {
    override fun invoke() {
        receiver.f()
    }
}
