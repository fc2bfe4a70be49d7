package io.book.marketplace.ui.feature.main

import androidx.compose.runtime.MutableState
import app.callbacks2.J_2
import app.callbacks2.z_2

/**
 * Keeps the selected tab in sync with the route found in the destination's hierarchy.
 */
class TabRouteListener(private val state: MutableState<MainRoute>) :
    z_2.b_2 {
    override fun a(
        controller: z_2,
        destination: J_2,
    ) {
        // Branches are checked in order, so a hierarchy holding several tab routes selects the
        // first match. If none match, the state keeps its previous value.
        when {
            J_2.a_2.b(destination).any { it.b.e == DISCOVER_ROUTE } -> {
                state.value = MainRoute.DiscoverRoute
            }

            J_2.a_2.b(destination).any { it.b.e == LIBRARY_ROUTE } -> {
                state.value = MainRoute.LibraryRoute
            }

            J_2.a_2.b(destination).any { it.b.e == GIFTS_ROUTE } -> {
                state.value = MainRoute.GiftsRoute
            }

            J_2.a_2.b(destination).any { it.b.e == MY_PROFILE_ROUTE } -> {
                state.value = MainRoute.MyProfileRoute
            }
        }
    }

    private companion object {
        /**
         * Compared by exact string equality, so the argument placeholder is part of the key.
         */
        const val DISCOVER_ROUTE = "discover?initial_tab={initial_tab}"
        const val LIBRARY_ROUTE = "library"
        const val GIFTS_ROUTE = "gifts"
        const val MY_PROFILE_ROUTE = "my_profile"
    }
}
