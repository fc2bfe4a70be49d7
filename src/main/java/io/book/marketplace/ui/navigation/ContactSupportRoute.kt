/*
 * Declares the contact support route, which takes id as a query argument, and derives its deep
 * link from it.
 */
package io.book.marketplace.ui.navigation

public object ContactSupportRoute : NavRoute {
    override val route: String
        get() = "contact_support?id={id}"

    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)

}
