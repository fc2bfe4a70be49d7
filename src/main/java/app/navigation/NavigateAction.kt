/*
 * Handles a back stack entry by first setting the shared shouldPopBackStack flag to true. It then
 * adds the entry to the NavHostState back stack for route, with navOptions and an empty list.
 */
package app.navigation

import android.os.Bundle
import app.callbacks2.NavBackStackEntry2
import app.callbacks2.NavDestination
import kotlin.jvm.internal.Ref

class NavigateAction(
    val shouldPopBackStack: Ref.BooleanRef,
    val navigationi: NavHostState,
    val route: NavDestination,
    val navOptions: Bundle?,
) : (NavBackStackEntry2) -> Unit {
    override fun invoke(entry: NavBackStackEntry2) {
        shouldPopBackStack.element = true
        navigationi.addEntryToBackStack(
            route,
            navOptions,
            entry,
            emptyList()
        )
    }
}
