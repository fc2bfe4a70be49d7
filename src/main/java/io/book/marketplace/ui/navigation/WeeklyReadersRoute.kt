package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2

/**
 * Used as the composable content for a route. Only the navigator keys the remembered callback;
 * bookNavigator is passed through on every composition.
 */
internal class WeeklyReadersRoute(private val navigator: Q_2, private val bookNavigator: BookNavigator) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        context: Composer,
        changed: Int
    ) {
        // The callback is remembered and only recreated when the navigator changes
        context.startReplaceGroup(5004770)
        val navigatorChanged = context.changed(navigator)
        var onNavigateUp = context.rememberedValue()
        // changed() runs before the Empty test so it is read on every pass. Composer.Empty means
        // nothing was stored yet, as on first composition.
        if (navigatorChanged || onNavigateUp === Composer.Empty) {
            onNavigateUp = NavigateUp(navigator)
            context.updateRememberedValue(onNavigateUp)
        }
        context.endReplaceGroup()
        // Fully qualified to reach a function that shares this class's name. Its argument list
        // does not match this class's constructor.
        io.book.marketplace.ui.navigation.WeeklyReadersRoute(
            onNavigateUp as () -> Unit,
            bookNavigator,
            context,
            0
        )
    }
}
