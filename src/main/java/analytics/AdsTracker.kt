/*
 * Sends rewarded ad events to AnalyticsManager under a page name. Errors carry only the error
 * code, while click, hide and display events share the map that params builds. Nothing is kept
 * between calls.
 */
package analytics

import io.book.marketplace.domain.common.model.BookAndChapterIds
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import io.book.marketplace.manager.AnalyticsManager

/**
 * Rewarded ad events of a page, with the ad network's revenue and the chapter the ad was for.
 */
class AdsTracker(private val analyticsManager: AnalyticsManager) {

    fun trackError(code: Int, page: String) {
        analyticsManager.trackEvent("ad_error", page, mapOf("code" to code))
    }

    fun trackClicked(page: String, data: AdsTrackingData, ids: BookAndChapterIds?) {
        analyticsManager.trackEvent("ad_clicked", page, params(data, ids))
    }

    fun trackHidden(page: String, data: AdsTrackingData, ids: BookAndChapterIds?) {
        analyticsManager.trackEvent("ad_hidden", page, params(data, ids))
    }

    fun trackDisplayed(page: String, data: AdsTrackingData, ids: BookAndChapterIds?) {
        analyticsManager.trackEvent("ad_displayed", page, params(data, ids))
    }

    /**
     * Three keys are always present, and the book and chapter ids are added only when ids is not
     * null, so an event outside a chapter has three entries and one inside a chapter has five.
     */
    private fun params(data: AdsTrackingData, ids: BookAndChapterIds?): Map<String, Any> = buildMap {
        put("network_name", data.networkName)
        put("revenue", data.revenue)
        put("revenue_precision", data.revenuePrecision)
        ids?.let {
            put("book_id", it.bookId.value)
            put("chapter_id", it.chapterId.value)
        }
    }
}
