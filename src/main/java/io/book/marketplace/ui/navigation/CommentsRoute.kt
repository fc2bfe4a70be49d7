package io.book.marketplace.ui.navigation

import actions.BookIdAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.navigation.CommentsRoute as CommentsScreenRoute

/**
 * The six screen inputs are not remembered here. Only the up callback is cached, keyed by the
 * navigator.
 */
internal class CommentsRoute(
    private val navigator: NavHostController,
    private val commentsActions: BookNavigator,
    private val commentsState: CommentsState,
    private val commentsParams: BookIdAction,
    private val commentsFilter: BatchUnlockState,
    private val commentsSort: ComponentConfig,
    private val commentsCallbacks: SearchReplenishRoutes
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The callback is remembered and only recreated when the navigator changes
        val onNavigateUp = remember(navigator) { CommentsNavigateUp(navigator) }
        // The alias names a same-named function in this package, not this class's constructor.
        CommentsScreenRoute(
            onNavigateUp,
            commentsActions,
            commentsState,
            commentsParams,
            commentsFilter,
            commentsSort,
            commentsCallbacks,
        )
    }
}
