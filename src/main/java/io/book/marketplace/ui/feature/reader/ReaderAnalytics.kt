/*
 * Sends reader analytics events through AnalyticsManager, each with a fixed event name and a
 * single parameter.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.manager.AnalyticsManager

class ReaderAnalytics(val analytics: AnalyticsManager) {

    /**
     * The page is always "player" here, whatever page the reader state reports.
     */
    fun trackPlayPause(isPause: Boolean) {
        analytics.logEvent(
            name = "click_play",
            page = "player",
            params = mapOf("is_pause" to Event.Param.BooleanParam(isPause))
        )
    }

    /**
     * Unlike the play event, the page comes from the caller rather than being fixed.
     */
    fun trackRemoveFromLibrary(bookId: BookId, page: String) {
        analytics.logEvent(
            name = "remove_from_library",
            page = page,
            params = mapOf("book_id" to Event.Param.ID(bookId))
        )
    }
}
