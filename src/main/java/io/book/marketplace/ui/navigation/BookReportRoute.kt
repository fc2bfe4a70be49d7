package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2
import io.book.marketplace.ui.navigation.BookReportRoute as BookReportScreenRoute

internal class BookReportRoute(private val navigator: Q_2) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        composer: Composer,
        changed: Int
    ) {
        // The callback is remembered and only recreated when the navigator changes
        composer.startReplaceGroup(5004770)
        // changed() runs before the Empty test so it is read on every pass, keeping slot order
        // stable.
        val navigatorChanged = composer.changed(navigator)
        var onNavigateUp = composer.rememberedValue()
        if (navigatorChanged || onNavigateUp === Composer.Empty) {
            onNavigateUp = BookReportNavigateUp(navigator)
            composer.updateRememberedValue(onNavigateUp)
        }
        composer.endReplaceGroup()
        // The alias names a same-named function in this package, not this class's constructor.
        BookReportScreenRoute(onNavigateUp as () -> Unit, composer, 0)
    }
}
