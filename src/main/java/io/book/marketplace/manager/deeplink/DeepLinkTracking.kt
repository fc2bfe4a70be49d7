/*
 * Sends one "deep_link_received" analytics event for each incoming deep link, with its value and
 * source.
 */
package io.book.marketplace.manager.deeplink

import io.book.marketplace.manager.AnalyticsManager

class DeepLinkTracking(private val analyticsManager: AnalyticsManager) {
    fun trackDeepLinkReceived(deepLinkValue: String, source: String, campaignId: String?, mediaSource: String?) {
        val map = buildMap {
            put("deep_link_value", deepLinkValue)
            put("source", source)
            // Campaign and media source keys are left out entirely when null, not sent as empty
            // values.
            if(campaignId != null) put("campaign_id", campaignId)
            if(mediaSource != null) put("media_source", mediaSource)

        }
        analyticsManager.trackEvent("deep_link_received", null, map, false)
    }
}
