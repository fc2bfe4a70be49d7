/*
 * Kind 0 opens a comment report from a ReportArg, and any other kind opens the donation screen for
 * a BookId.
 */
package io.book.marketplace.ui.navigation

import androidx.navigation.NavHostController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.common.UiDestination

internal class ReportOrDonationClickHandler(
    private val navigator: NavHostController,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val reportArg = param as ReportArg
                // The route comes from CommentReportRoute.buildRoute, tagged with
                // UiDestination.COMMENT_REPLIES.
                navigator.navigate(CommentReportRoute.buildRoute(reportArg, UiDestination.COMMENT_REPLIES))
            }

            else -> navigator.navigate("donation/${(param as BookId).value}")
        }
    }
}
