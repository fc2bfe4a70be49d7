/*
 * Writes the selected MainRoute into a MutableState each time the NavController reports a new
 * destination. It looks for one of four tab routes on the destination or any of its parent graphs,
 * so screens nested inside a tab's graph keep that tab selected. Any destination outside those
 * four routes leaves the previous value in place.
 */
package io.book.marketplace.ui.feature.main

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Keeps the selected tab in sync with the route found in the destination's hierarchy.
 */
class TabRouteListener(private val state: MutableState<MainRoute>) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Branches are tried in order and the first hit wins, so a hierarchy containing both
        // discover and library routes selects DiscoverRoute.
        when {
            destination.hierarchy.any { it.route == DISCOVER_ROUTE } -> {
                state.value = MainRoute.DiscoverRoute
            }

            destination.hierarchy.any { it.route == LIBRARY_ROUTE } -> {
                state.value = MainRoute.LibraryRoute
            }

            destination.hierarchy.any { it.route == GIFTS_ROUTE } -> {
                state.value = MainRoute.GiftsRoute
            }

            destination.hierarchy.any { it.route == MY_PROFILE_ROUTE } -> {
                state.value = MainRoute.MyProfileRoute
            }
        }
    }

    private companion object {
        /**
         * Matched against NavDestination.route with plain string equality, so this must be the
         * exact pattern, including the argument placeholder.
         */
        const val DISCOVER_ROUTE = "discover?initial_tab={initial_tab}"
        const val LIBRARY_ROUTE = "library"
        const val GIFTS_ROUTE = "gifts"
        const val MY_PROFILE_ROUTE = "my_profile"
    }
}
