/*
 * Composes the comments screen from a remembered navigate-up callback followed by six injected
 * handlers for profiles, threads, authorization, community rules and reports. Nothing is read from
 * the back-stack entry or scope. The handlers are forwarded as given, in the order the screen
 * function takes them.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.comments.comments.CommentsRoute as CommentsScreenRoute

internal class CommentsRoute(
    private val navigator: NavHostController,
    private val openProfile: NavRouteHandler,
    private val openAuthorProfile: BookOrAuthorClickHandler,
    private val openThread: BookRoutes,
    private val openAuthorization: DiscoverMenuAction,
    private val openCommunityRules: AccountMenuAction,
    private val openReport: SearchReplenishRoutes
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The callback is keyed on the navigator, so a new controller yields a new callback rather
        // than one bound to a stale controller.
        val onNavigateUp = remember(navigator) { CommentsNavigateUp(navigator) }
        CommentsScreenRoute(
            onNavigateUp,
            openProfile,
            openAuthorProfile,
            openThread,
            openAuthorization,
            openCommunityRules,
            openReport,
        )
    }
}
