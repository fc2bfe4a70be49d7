/*
 * Defines the route and deep link pair that each destination exposes, plus helpers that build deep
 * links and parse them.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri

public interface NavRoute {

    public val route: String
    public val deepLink: String

    public object NavRouteHelpers {
        @JvmStatic
        fun toDeepLink(navRoute: NavRoute): String = "bookapp://bookapp.example/" + navRoute.route

        @JvmStatic
        fun toUri(navRoute: NavRoute): Uri {
            val deepLink = navRoute.deepLink
            return Uri.parse(deepLink)
        }
    }
}
