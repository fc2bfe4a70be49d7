/*
 * Exposes a NavHostController as a no-argument callback that invokes navigateUp on it.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

internal class CommentThreadNavigateUp(private val receiver: NavHostController) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateUp()
    }
}
