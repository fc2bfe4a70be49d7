/*
 * Builds a concrete comment report route string from a report argument and the screen the report
 * was opened from.
 */
package io.book.marketplace.ui.navigation

import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.common.UiDestination

abstract class CommentReportRoute : NavRoute {
    companion object {

        @JvmStatic
        fun buildRoute(reportArg: ReportArg, screenContext: UiDestination): String {
            val userId = reportArg.userId.value
            val bookId = reportArg.bookId.value
            val chapterId = reportArg.chapterId.value
            val commentId = reportArg.commentId
            // Reply id 7 gives "?reply_id=7". A null reply id yields null here, and the empty
            // string below then adds nothing to the path.
            val replyId = reportArg.replyCommentId?.let{"?reply_id=$it"}
            return "comment_report/${screenContext}/$userId/$bookId/$chapterId/$commentId${replyId ?: ""}"
        }

    }
}
