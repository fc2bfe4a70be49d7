package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2
import io.book.marketplace.ui.feature.comments.thread.CommentThreadScreen

/**
 * Only the navigator keys the remembered callback. The other five values are read fresh on every
 * composition.
 */
internal class CommentThreadRoute(
    private val navigator: Q_2,
    private val threadData: CommentThreadData,
    private val threadActions: CommentThreadActions,
    private val threadCallbacks: ReaderContent,
    private val threadParams: CommentThreadParams,
    private val threadOptions: ReportOrDonationClickHandler
) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        context: Composer,
        i: Int
    ) {
        // The callback is remembered and only recreated when the navigator changes
        context.startReplaceGroup(5004770)
        val navigatorChanged = context.changed(navigator)
        var onNavigateUp = context.rememberedValue()
        // Composer.Empty means no callback has been stored yet, so the first pass always builds
        // one.
        if (navigatorChanged || onNavigateUp === Composer.Empty) {
            onNavigateUp = CommentThreadNavigateUp(navigator)
            context.updateRememberedValue(onNavigateUp)
        }
        context.endReplaceGroup()
        // Changed flags 0 make the screen check all seven arguments itself.
        CommentThreadScreen(
            onNavigateUp as () -> Unit,
            threadData,
            threadActions,
            threadCallbacks,
            threadParams,
            threadOptions,
            context,
            0
        )
    }
}
