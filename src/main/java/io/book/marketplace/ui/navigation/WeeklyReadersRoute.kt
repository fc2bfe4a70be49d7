package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent

/**
 * Used as the composable content for a route. Only the navigator keys the remembered callback;
 * bookNavigator is passed through on every composition.
 */
internal class WeeklyReadersRoute(private val navigator: NavHostController, private val bookNavigator: BookNavigator) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The callback is remembered and only recreated when the navigator changes
        val onNavigateUp = remember(navigator) { NavigateUpRoute(navigator) }
        // Fully qualified to reach a function that shares this class's name. Its argument list
        // does not match this class's constructor.
        io.book.marketplace.ui.navigation.WeeklyReadersRoute(
            onNavigateUp,
            bookNavigator,
        )
    }
}
