package analytics

import io.book.marketplace.manager.AnalyticsManager

/**
 * Comment and reply events; carries the chapter's comment count once the comments screen knows
 * it.
 */
class CommentsAnalytics(val analyticsManager: AnalyticsManager) {

    var commentsCount: Int? = null
        private set

    fun updateCommentsCount(count: Int?) {
        commentsCount = count
    }
}
