package analytics

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.AnalyticsManager

/** Book review events. */
class BookReviewTracking(val analyticsManager: AnalyticsManager) {

    companion object {
        /** The parameters every review event carries: the reviewed book. */
        fun bookParams(bookId: BookId): Map<String, Any> = mapOf("book_id" to bookId.value)
    }
}
