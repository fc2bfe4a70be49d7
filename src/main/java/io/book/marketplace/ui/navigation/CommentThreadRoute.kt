/*
 * Composes the comment thread screen from a remembered navigate-up callback and five navigation
 * handlers injected at construction. The handlers are forwarded unchanged and in constructor
 * order, so their types must match the screen's parameters position by position. Nothing is read
 * from the back-stack entry or the animation scope.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.comments.thread.CommentThreadScreen

internal class CommentThreadRoute(
    private val navigator: NavHostController,
    private val openProfile: DiscoverRoutes,
    private val openAuthorProfile: TagRoutes,
    private val openAuthorization: DiscoverMenuAction,
    private val openCommunityRules: RankingMenuAction,
    private val openReport: ReportOrDonationClickHandler
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // This is the only callback created here. It is remembered so that recomposition reuses it
        // until the navigator changes.
        val onNavigateUp = remember(navigator) { CommentThreadNavigateUp(navigator) }
        CommentThreadScreen(
            onNavigateUp,
            openProfile,
            openAuthorProfile,
            openAuthorization,
            openCommunityRules,
            openReport,
        )
    }
}
