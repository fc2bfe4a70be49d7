/*
 * Composes the weekly readers screen with a remembered navigate-up callback and the profile
 * handler injected at construction.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent

internal class WeeklyReadersRoute(private val navigator: NavHostController, private val openProfile: NavRouteHandler) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        val onNavigateUp = remember(navigator) { NavigateUpRoute(navigator) }
        // This class shares the simple name WeeklyReadersRoute, so the fully qualified name is
        // needed to call the screen's route function instead of this class's constructor.
        io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersRoute(
            onNavigateUp,
            openProfile,
        )
    }
}
