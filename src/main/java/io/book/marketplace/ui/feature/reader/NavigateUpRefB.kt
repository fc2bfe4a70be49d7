/*
 * Function object that calls navigateUp on the held controller, used as the removed-book back
 * action.
 */
package io.book.marketplace.ui.feature.reader

import androidx.navigation.NavController

class NavigateUpRefB(private val receiver: NavController) : Function0<Unit> {

    override fun invoke() {
        receiver.navigateUp()
    }
}
