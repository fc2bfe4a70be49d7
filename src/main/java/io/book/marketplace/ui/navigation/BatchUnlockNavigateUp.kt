/*
 * Adapts a NavHostController into a no-argument callback that calls navigateUp on it.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

internal class BatchUnlockNavigateUp(private val receiver: NavHostController) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateUp()
    }
}
