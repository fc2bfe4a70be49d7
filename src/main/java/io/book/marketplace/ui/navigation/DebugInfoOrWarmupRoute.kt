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
import navactions.NavigateAction
import navcallbacks.NavigateCallback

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
            val navigateAction = remember(navigator) { NavigateAction(navigator, 6) }
            // Remembered apart from navigateAction, with the same key.
            val navigateCallback = remember(navigator) { NavigateCallback(navigator, 6) }
            // Both callbacks are cast to () -> Unit, so NavigateAction and NavigateCallback must
            // be zero-argument functions.
            WarmupScreenRoute(
                navigateAction as () -> Unit,
                navigateCallback as () -> Unit,
            )
        }
    }
}
