// The local "Play Store" behind the Play Billing stand-in: the price list read from
// stubs/billing-prices.json (or the file named by the system property billing.prices), and the
// purchases held. Every purchase is answered unpaid; only test code may set [paymentsAccepted].
package com.android.billingclient.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object PlayStoreStandIn {
    /** Test hook: false everywhere but in tests, so a purchase flow ends USER_CANCELED and nothing is held. */
    @JvmField
    @Volatile
    var paymentsAccepted: Boolean = false

    private val held = mutableListOf<Purchase>()

    private val prices: JsonObject by lazy {
        val path = System.getProperty("billing.prices") ?: "stubs/billing-prices.json"
        val file = File(path).takeIf { it.isFile } ?: File("..", path).takeIf { it.isFile }
        file?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonObject("products") } ?: JsonObject()
    }

    internal fun productDetails(productId: String, type: String): ProductDetails? {
        val entry = prices.getAsJsonObject(productId) ?: return null
        if (entry.get("type").asString != type) return null
        val title = entry.get("title").asString
        val price = entry.get("formatted_price").asString
        val micros = entry.get("price_micros").asLong
        val currency = entry.get("currency").asString
        return if (type == BillingClient.ProductType.SUBS) {
            val basePlan = entry.get("base_plan").asString
            val offerId = entry.get("offer_id")?.takeIf { !it.isJsonNull }?.asString
            val phase = ProductDetails.PricingPhase(price, micros, currency, entry.get("billing_period").asString, 0, 1)
            val offer = ProductDetails.SubscriptionOfferDetails(
                basePlan, offerId, "offer-$productId-$basePlan-${offerId ?: "base"}", emptyList(),
                ProductDetails.PricingPhases(listOf(phase))
            )
            ProductDetails(productId, type, title, title, title, null, listOf(offer))
        } else {
            ProductDetails(productId, type, title, title, title, ProductDetails.OneTimePurchaseOfferDetails(price, micros, currency), null)
        }
    }

    /** A paid purchase of [details] when tests accept payments, else null (the buyer did not pay). */
    @Synchronized
    internal fun pay(details: ProductDetails): Purchase? {
        if (!paymentsAccepted) return null
        val json = JSONObject()
            .put("orderId", "GPA.local-" + UUID.randomUUID())
            .put("productIds", JSONArray().put(details.productId))
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", "local-token-" + UUID.randomUUID())
            .put("acknowledged", false)
            .put("productType", details.productType)
        return Purchase(json.toString(), "").also {
            held += it
            backend.handlers.PlayPurchases.record(it.purchaseToken, details.productId, paid = true)
        }
    }

    @Synchronized
    internal fun heldPurchases(type: String): List<Purchase> =
        held.filter { JSONObject(it.originalJson).optString("productType") == type }

    /** True when [token] is a held purchase; marks it acknowledged. */
    @Synchronized
    fun acknowledge(token: String): Boolean {
        val index = held.indexOfFirst { it.purchaseToken == token }
        if (index < 0) return false
        held[index] = Purchase(JSONObject(held[index].originalJson).put("acknowledged", true).toString(), "")
        return true
    }

    /** Whether [token] names a purchase this store holds (one that was paid). */
    @Synchronized
    fun isHeld(token: String): Boolean = held.any { it.purchaseToken == token }

    /** Test hook: drops every held purchase. */
    @Synchronized
    fun reset() {
        held.clear()
        paymentsAccepted = false
    }
}
