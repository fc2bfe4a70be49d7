package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.AnalyticsManager

internal class DiscoverAnalyticsTracker(
    val analyticsManager: AnalyticsManager
) {

    /**
     * Sends click_book for the discover screen with book and section ids. The final false is
     * passed by position.
     */
    fun trackBookClick(
        bookId: BookId,
        sectionId: String
    ) {
        analyticsManager.trackEvent(
            eventName = "click_book",
            screenName = SCREEN_NAME,
            params = mapOf(
                "book_id" to bookId.value,
                "section_id" to sectionId,
            ),
            false
        )
    }

    private companion object {
        const val SCREEN_NAME = "discover"
    }
}
