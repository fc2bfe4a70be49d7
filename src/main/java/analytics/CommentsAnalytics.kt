/*
 * Sends comment events to AnalyticsManager. Replies pass the book, chapter and comment ids in
 * directly, while likes, shares and profile clicks go through trackComment, which reads all four
 * ids from the Comment. The comment count is held state that callers set from outside.
 */
package analytics

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.manager.AnalyticsManager

/**
 * Comment and reply events; carries the chapter's comment count once the comments screen knows
 * it.
 */
class CommentsAnalytics(val analyticsManager: AnalyticsManager) {

    /**
     * Null until updateCommentsCount runs, and null again if that method is given null; only that
     * method writes it.
     */
    var commentsCount: Int? = null
        private set

    fun updateCommentsCount(count: Int?) {
        commentsCount = count
    }

    fun trackSendReply(page: String, bookId: BookId, chapterId: ChapterId, commentId: String) {
        // The id of the comment being replied to goes out under the thread_id key.
        analyticsManager.trackEvent("click_send_reply", page,
            mapOf("book_id" to bookId.value, "chapter_id" to chapterId.value, "thread_id" to commentId))
    }

    fun trackLikeComment(page: String, comment: Comment) = trackComment("click_like_comment", page, comment)

    fun trackShare(page: String, comment: Comment) = trackComment("click_share", page, comment)

    fun trackClickUserProfile(page: String, comment: Comment) = trackComment("click_user_profile", page, comment)

    /**
     * user_id is the id of the profile attached to the comment, and comment_id is the comment's
     * content id; as a public method it can send the same four ids under other event names.
     */
    fun trackComment(name: String, page: String, comment: Comment) {
        analyticsManager.trackEvent(name, page, mapOf("user_id" to comment.profile.id.value,
            "book_id" to comment.content.bookId.value, "chapter_id" to comment.content.chapterId.value,
            "comment_id" to comment.content.id))
    }
}
