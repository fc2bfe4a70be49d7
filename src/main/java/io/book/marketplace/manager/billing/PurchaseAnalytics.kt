/*
 * Records purchase-flow analytics. Package clicks, cancellations and failures go through
 * AnalyticsManager and are keyed by page. Completed purchases go to FirebaseAnalyticService. A
 * completed purchase also triggers a one-time first-purchase event. That event's sent flag lives
 * in SystemPreferencesStore: it is read before the event is sent and written after.
 */
package io.book.marketplace.manager.billing

import io.book.marketplace.data.feature.analytics.services.FirebaseAnalyticService
import io.book.marketplace.data.feature.system.IsFirstPurchaseEventSentAction
import io.book.marketplace.data.feature.system.SetFirstPurchaseEventSentContinuation
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.UiDestination
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class PurchaseAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val firebaseAnalyticService: FirebaseAnalyticService,
    private val systemRepository: SystemPreferencesStore
) {
    fun trackPackageClick(page: String, context: UiDestination, sku: String) {
        // Only this event passes flush = true; the cancel and failure events pass false.
        analyticsManager.trackEvent(
            name = "click_package",
            page = page,
            params = mapOf(
                "context" to AnalyticsManager.contextName(context),
                "sku" to sku
            ),
            flush = true
        )
    }

    fun trackPurchaseCancel(page: String, purchasePackage: PurchasePackage) {
        analyticsManager.trackEvent(
            name = "purchase_cancel",
            page = page,
            params = java.util.Collections.singletonMap("sku", purchasePackage.info.productId),
            flush = false
        )
    }

    fun trackPurchaseFailure(page: String, purchasePackage: PurchasePackage) {
        analyticsManager.trackEvent(
            name = "purchase_fail",
            page = page,
            params = java.util.Collections.singletonMap("sku", purchasePackage.info.productId),
            flush = false
        )
    }

    fun trackPurchase(purchasePackage: PurchasePackage) {
        // The params carry the package's currency code, the amount from getPriceAmount and its
        // product id.
        val params = purchasePackage.run { mapOf("currency" to priceCurrencyCode, "value" to getPriceAmount(), "item_id" to info.productId) }
        // Runs before the purchase event, so on the first purchase first_purchase is sent ahead of
        // purchase.
        trackFirstPurchase()
        firebaseAnalyticService.trackEvent("purchase", params)
    }

    // Sends the "first_purchase" event only once and then marks it as sent.
    fun trackFirstPurchase() {
        // runBlocking holds the calling thread until the stored flag is read, so the check is done
        // before anything is sent.
        val isFirstLoginEventSent = runBlocking(EmptyCoroutineContext) { IsFirstPurchaseEventSentAction(systemRepository)() }
        if (isFirstLoginEventSent) return

        // Fixed values that do not depend on the package bought.
        val params = mapOf("currency" to "USD", "value" to 30)
        firebaseAnalyticService.trackEvent("first_purchase", params)
        // The flag is written in the store's external scope, so this method returns without
        // waiting for the write to finish.
        systemRepository.externalScope.launch { SetFirstPurchaseEventSentContinuation(systemRepository)() }
    }
}
