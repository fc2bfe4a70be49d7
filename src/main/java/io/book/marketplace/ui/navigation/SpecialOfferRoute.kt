/*
 * Declares the special offer route, which carries screen_context as a query argument, and derives
 * its deep link from it.
 */
package io.book.marketplace.ui.navigation

public object SpecialOfferRoute : NavRoute {
    override val route: String
        get() = "special_offer?screen_context={screen_context}"

    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)
}
