/*
 * Declares singleton routes for the main screen's destinations. Each route derives its deep link
 * from its own route string through the shared NavRoute helper. Only discover carries an
 * initial_tab placeholder.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.ui.navigation.NavRoute

sealed interface MainRoute : NavRoute {
    override val deepLink: String
        get() = NavRoute.NavRouteHelpers.toDeepLink(this)

    object DiscoverRoute : MainRoute {
        override val route: String
            get() = "discover?initial_tab={initial_tab}"
    }

    object MyProfileRoute : MainRoute {
        override val route: String
            get() = "my_profile"
    }

    object GiftsRoute : MainRoute {
        override val route: String
            get() = "gifts"
    }

    object LibraryRoute : MainRoute {
        override val route: String
            get() = "library"
    }
}
