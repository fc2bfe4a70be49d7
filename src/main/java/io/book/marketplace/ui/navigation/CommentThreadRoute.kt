package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.comments.thread.CommentThreadScreen

/**
 * Only the navigator keys the remembered callback. The other five values are read fresh on every
 * composition.
 */
internal class CommentThreadRoute(
    private val navigator: NavHostController,
    private val threadData: CommentThreadData,
    private val threadActions: CommentThreadActions,
    private val threadCallbacks: ReaderContent,
    private val threadParams: CommentThreadParams,
    private val threadOptions: ReportOrDonationClickHandler
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The callback is remembered and only recreated when the navigator changes
        val onNavigateUp = remember(navigator) { CommentThreadNavigateUp(navigator) }
        CommentThreadScreen(
            onNavigateUp,
            threadData,
            threadActions,
            threadCallbacks,
            threadParams,
            threadOptions,
        )
    }
}
