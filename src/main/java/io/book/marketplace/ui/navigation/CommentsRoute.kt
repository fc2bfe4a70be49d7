package io.book.marketplace.ui.navigation

import actions.BookIdAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.callbacks2.Q_2
import app.callbacks2.t_2
import io.book.marketplace.ui.navigation.CommentsRoute as CommentsScreenRoute

/**
 * The six screen inputs are not remembered here. Only the up callback is cached, keyed by the
 * navigator.
 */
internal class CommentsRoute(
    private val navigator: Q_2,
    private val commentsActions: BookNavigator,
    private val commentsState: CommentsState,
    private val commentsParams: BookIdAction,
    private val commentsFilter: BatchUnlockState,
    private val commentsSort: ComponentConfig,
    private val commentsCallbacks: SearchReplenishRoutes
) : ca.o_2 {
    override fun invoke(
        scope: AnimatedContentScope,
        it: t_2,
        composer: Composer,
        changed: Int
    ) {
        // The callback is remembered and only recreated when the navigator changes
        composer.startReplaceGroup(5004770)
        val navigatorChanged = composer.changed(navigator)
        var onNavigateUp = composer.rememberedValue()
        if (navigatorChanged || onNavigateUp === Composer.Empty) {
            onNavigateUp = CommentsNavigateUp(navigator)
            composer.updateRememberedValue(onNavigateUp)
        }
        composer.endReplaceGroup()
        // The alias names a same-named function in this package, not this class's constructor.
        CommentsScreenRoute(
            onNavigateUp as () -> Unit,
            commentsActions,
            commentsState,
            commentsParams,
            commentsFilter,
            commentsSort,
            commentsCallbacks,
            composer,
            0
        )
    }
}
