/*
 * Declares the fixed inbox route and derives its deep link from it.
 */
package io.book.marketplace.ui.navigation

public object InboxRoute : NavRoute {
    override val route: String
        get() = "inbox"

    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)

}
