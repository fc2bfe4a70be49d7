/*
 * Opens one of three fixed screens: kind 0 opens push_request with the STANDARD type name, kind 1
 * opens weekly_readers, and any other kind opens app_icons.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController
import io.book.marketplace.ui.feature.pushrequest.UiType

internal class FixedRouteClickHandler(
    private val navigator: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.navigate("push_request/${UiType.STANDARD.name}")

            1 -> navigator.navigate("weekly_readers")

            else -> navigator.navigate("app_icons")
        }
    }
}
