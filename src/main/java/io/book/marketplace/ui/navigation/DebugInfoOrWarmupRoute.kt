package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.debuginfo.DebugInfoRoute
import io.book.marketplace.ui.feature.warmup.WarmupScreenRoute

// Variant 0 shows the debug info screen, any other variant the warmup screen
internal class DebugInfoOrWarmupRoute(
    private val navigator: NavController,
    private val variant: Int
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        if (variant == 0) {
            // The cast requires variant-0 instances to be built with a NavHostController. Any other NavController throws
            // ClassCastException here.
            val debugNavigator = navigator as NavHostController
            // Callbacks are remembered and only recreated when the navigator changes
            val onNavigateUp = remember(debugNavigator) { DebugInfoNavigateUp(debugNavigator) }
            DebugInfoRoute(
                onNavigateUp,
            )
        } else {
            // The warmup branch keys on the navigator as NavController, so no cast is needed.
            // Warmup leaves the back stack for onboarding or main.
            val openOnboarding = remember(navigator) {
                { navigator.navigate("onboarding") { popUpTo("warmup") { inclusive = true } } }
            }
            val openMain = remember(navigator) {
                { navigator.navigate("main") { popUpTo("warmup") { inclusive = true } } }
            }
            WarmupScreenRoute(
                openOnboarding,
                openMain,
            )
        }
    }
}
