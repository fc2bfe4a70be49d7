/*
 * Turns a NavHostController into a no-argument callback whose invocation calls navigateUp.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController

internal class BookReportNavigateUp(private val receiver: NavHostController) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateUp()
    }
}
