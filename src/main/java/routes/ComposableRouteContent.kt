package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The content of a navigation destination, as `composable(route) { entry -> content(this, entry) }` calls it. */
interface ComposableRouteContent {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry)
}
