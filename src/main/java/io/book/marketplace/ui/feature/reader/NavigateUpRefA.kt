/*
 * Function object that calls navigateUp on the held controller when invoked.
 */
package io.book.marketplace.ui.feature.reader

import androidx.navigation.NavController

class NavigateUpRefA(private val receiver: NavController) : Function0<Unit> {

    override fun invoke() {
        receiver.navigateUp()
    }
}
