package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockRoute
import io.book.marketplace.ui.feature.discover.rankfilter.RankFilterRoute

// Variant 0 shows the batch unlock screen, any other variant the rank filter screen
internal class BatchUnlockOrRankFilterRoute(private val navigator: Q_2, private val variant: Int) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        context: Composer,
        i: Int
    ) {
        if (variant == 0) {
            // Callbacks are remembered and only recreated when the navigator changes
            context.startReplaceGroup(5004770)
            // changed() must run on every pass, ahead of the Empty test. Skipping it would shift
            // later slot reads in this group.
            val navigatorChanged = context.changed(navigator)
            var onNavigateUp = context.rememberedValue()
            if (navigatorChanged || onNavigateUp === Composer.Empty) {
                onNavigateUp = BatchUnlockNavigateUp(navigator)
                context.updateRememberedValue(onNavigateUp)
            }
            context.endReplaceGroup()
            // Same key as the previous group. Each group still keeps its own remembered slot
            // because groups are positional.
            context.startReplaceGroup(5004770)
            val navigatorChangedAgain = context.changed(navigator)
            var onReplenishmentClick = context.rememberedValue()
            if (navigatorChangedAgain || onReplenishmentClick === Composer.Empty) {
                // Argument 0 selects the replenishment route, not the batch unlock screen. Passing
                // 1 would open profile editing instead.
                onReplenishmentClick = NavigateReplenishmentOrEditProfile(navigator, 0)
                context.updateRememberedValue(onReplenishmentClick)
            }
            context.endReplaceGroup()
            // Changed flags 0 carry no stability hints, so the callee compares every argument
            // itself.
            BatchUnlockRoute(
                onNavigateUp as () -> Unit,
                onReplenishmentClick as () -> Unit,
                context,
                0
            )
        } else {
            // The variant is fixed per instance, so only one branch's groups ever occupy this
            // position.
            context.startReplaceGroup(5004770)
            val navigatorChanged = context.changed(navigator)
            var onNavigateUp = context.rememberedValue()
            if (navigatorChanged || onNavigateUp === Composer.Empty) {
                onNavigateUp = RankFilterNavigateUp(navigator)
                context.updateRememberedValue(onNavigateUp)
            }
            context.endReplaceGroup()
            RankFilterRoute(
                onNavigateUp as () -> Unit,
                context,
                0
            )
        }
    }
}
