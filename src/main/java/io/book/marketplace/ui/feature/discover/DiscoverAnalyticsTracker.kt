/*
 * Sends discover-screen book clicks to the analytics manager, tagged with the book and section
 * ids.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.AnalyticsManager

class DiscoverAnalyticsTracker(
    val analyticsManager: AnalyticsManager
) {

    fun trackBookClick(
        bookId: BookId,
        sectionId: String
    ) {
        // flush is false, so this event is not asked to be sent right away.
        analyticsManager.trackEvent(
            name = "click_book",
            page = SCREEN_NAME,
            params = mapOf(
                "book_id" to bookId.value,
                "section_id" to sectionId,
            ),
            flush = false
        )
    }

    private companion object {
        const val SCREEN_NAME = "discover"
    }
}
