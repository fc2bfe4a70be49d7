/*
 * Serves two screens from one class: the variant number fixed at construction picks whether the
 * batch unlock route or the rank filter route is composed. Each branch builds its screen's
 * callbacks from the shared NavHostController, so both screens navigate through the same
 * controller. Neither the animation scope nor the back-stack entry is read.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockRoute
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterRoute

// Variant 0 shows the batch unlock screen, any other variant the rank filter screen
internal class BatchUnlockOrRankFilterRoute(private val navigator: NavHostController, private val variant: Int) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        if (variant == 0) {
            // Callbacks are remembered and only recreated when the navigator changes
            val onNavigateUp = remember(navigator) { BatchUnlockNavigateUp(navigator) }
            // Variant 0 of NavigateReplenishmentOrEditProfile navigates to "replenishment/"
            // followed by the UNLOCK_CHAPTERS name, not to profile editing.
            val onReplenishmentClick = remember(navigator) { NavigateReplenishmentOrEditProfile(navigator, 0) }
            BatchUnlockRoute(
                onNavigateUp,
                onReplenishmentClick,
            )
        } else {
            // The rank filter route gets only a navigate-up callback, remembered on the same
            // navigator key.
            val onNavigateUp = remember(navigator) { RankFilterNavigateUp(navigator) }
            RankFilterRoute(
                onNavigateUp,
            )
        }
    }
}
