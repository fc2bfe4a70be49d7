package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.domain.feature.book.model.Book

/**
 * Inbox, comment report and tag books screen route content, selected by [routeId].
 */
internal class InboxReportTagRoute(
    private val navigator: NavHostController,
    private val contentCallback: Any,
    private val routeId: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // contentCallback is cast to a different type in each branch, so its concrete class must
        // match routeId: BookRoutes for 0, SupportMenuAction for 1, a (Book) -> Unit such as
        // NavRouteHandler index 0 for anything else. A mismatch throws ClassCastException during composition.
        when (routeId) {
            0 -> io.book.marketplace.ui.feature.inbox.InboxRoute(
                onBackPressed = { navigator.navigateUp() },
                openThread = contentCallback as BookRoutes,
            )

            1 -> io.book.marketplace.ui.feature.comments.report.ReportEntry(
                onBackPressed = NavigateUpFunction2(navigator),
                openCommunityRules = contentCallback as SupportMenuAction,
            )

            else -> io.book.marketplace.ui.feature.tagbooks.TagBooksScreen(
                onBackPressed = NavigateUpRoute(navigator),
                openBook = contentCallback as (Book) -> Unit,
            )
        }
    }
}
