package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.manager.AnalyticsManager

class ReaderAnalytics(private val analyticsManager: AnalyticsManager) {

    /**
     * The screen name is always "player"; isPause is sent as the is_pause flag.
     */
    fun trackPlayPause(isPause: Boolean) {
        analyticsManager.logEvent(
            eventName = "click_play",
            screenName = "player",
            params = mapOf("is_pause" to Event.Param.BooleanParam(isPause))
        )
    }

    /**
     * page becomes the event's screen name, so callers pass the screen they log from.
     */
    fun trackRemoveFromLibrary(bookId: BookId, page: String) {
        analyticsManager.logEvent(
            eventName = "remove_from_library",
            screenName = page,
            params = mapOf("book_id" to Event.Param.ID(bookId))
        )
    }
}
