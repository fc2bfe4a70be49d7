/*
 * Holds an analytics manager and a purchase analytics tracker together as one immutable pair.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.billing.PurchaseAnalytics

class OfferAnalytics(
    val analyticsManager: AnalyticsManager,
    val purchaseTracking: PurchaseAnalytics
)
