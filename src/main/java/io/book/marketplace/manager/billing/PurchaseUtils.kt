/*
 * Extension helpers for Play Billing objects: they read a purchase's first product id from its raw
 * JSON, decide whether a purchase still needs acknowledging, find a subscription offer by offer id
 * and base plan, and test a billing result for OK. Each helper stands alone and shares no state
 * with the others.
 */
package io.book.marketplace.manager.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionOffer
import org.json.JSONObject

/**
 * Parses originalJson and prefers the productIds array over the single productId key, so for
 * ["a","b"] it returns "a".
 */
internal fun Purchase.getProductId(): String {
    val skus = mutableListOf<String>()
    JSONObject(originalJson).run {
        if (has("productIds")) {
            optJSONArray("productIds")?.let { productIds ->
                for (i in 0 until productIds.length()) {
                    skus.add(productIds.optString(i))
                }
            }
        } else if (has("productId")) {
            skus.add(optString("productId"))
        }
    }
    // Throws NoSuchElementException when neither key is present or the array is empty.
    return skus.first()
}

internal fun Purchase.needsAcknowledgement(): Boolean =
    // Скипаем ожидающие подтверждения покупки
    purchaseState != Purchase.PurchaseState.PENDING && !isAcknowledged

/**
 * Ищет предложение по переданному [SubscriptionOffer].
 * В качестве ключа берется пара [offerId] + [basePlan].
 */
internal fun ProductDetails.findOfferDetails(subscriptionOffer: SubscriptionOffer): ProductDetails.SubscriptionOfferDetails? =
    requireNotNull(subscriptionOfferDetails).find { offer ->
        subscriptionOffer.offerId == offer.offerId &&
            subscriptionOffer.basePlan == offer.basePlanId
    }

internal fun BillingResult.isSuccess(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
