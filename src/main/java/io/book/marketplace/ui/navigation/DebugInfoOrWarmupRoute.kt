package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2
import app.callbacks2.z_2
import io.book.marketplace.ui.feature.debuginfo.DebugInfoRoute
import io.book.marketplace.ui.feature.warmup.WarmupScreenRoute
import navactions.NavigateAction
import navcallbacks.NavigateCallback

// Variant 0 shows the debug info screen, any other variant the warmup screen
internal class DebugInfoOrWarmupRoute(
    private val navigator: z_2,
    private val variant: Int
) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        context: Composer,
        i: Int
    ) {
        if (variant == 0) {
            // Callbacks are remembered and only recreated when the navigator changes
            context.startReplaceGroup(5004770)
            // The cast requires variant-0 instances to be built with a Q_2. Any other z_2 throws
            // ClassCastException here.
            val debugNavigator = navigator as Q_2
            val navigatorChanged = context.changed(debugNavigator)
            var onNavigateUp = context.rememberedValue()
            if (navigatorChanged || onNavigateUp === Composer.Empty) {
                onNavigateUp = DebugInfoNavigateUp(debugNavigator)
                context.updateRememberedValue(onNavigateUp)
            }
            context.endReplaceGroup()
            DebugInfoRoute(
                onNavigateUp as () -> Unit,
                context,
                0
            )
        } else {
            context.startReplaceGroup(5004770)
            // The warmup branch keys on the navigator as z_2, so no cast is needed.
            val navigatorChanged = context.changed(navigator)
            var navigateAction = context.rememberedValue()
            if (navigatorChanged || navigateAction === Composer.Empty) {
                navigateAction = NavigateAction(navigator, 6)
                context.updateRememberedValue(navigateAction)
            }
            context.endReplaceGroup()
            context.startReplaceGroup(5004770)
            // Separate group with the same key, so this callback keeps its own slot apart from
            // navigateAction.
            val navigatorChangedAgain = context.changed(navigator)
            var navigateCallback = context.rememberedValue()
            if (navigatorChangedAgain || navigateCallback === Composer.Empty) {
                navigateCallback = NavigateCallback(navigator, 6)
                context.updateRememberedValue(navigateCallback)
            }
            context.endReplaceGroup()
            // Both callbacks are cast to () -> Unit, so NavigateAction and NavigateCallback must
            // be zero-argument functions.
            WarmupScreenRoute(
                navigateAction as () -> Unit,
                navigateCallback as () -> Unit,
                context,
                0
            )
        }
    }
}
