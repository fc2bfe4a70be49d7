// Stand-in for Play Billing's purchase record (see BillingClient.kt: no Play Store here); read from
// its purchase JSON as the real one is.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    annotation class PurchaseState {
        companion object {
            const val UNSPECIFIED_STATE = 0
            const val PURCHASED = 1
            const val PENDING = 2
        }
    }

    /** The JSON's state 4 is a pending purchase; any other value is purchased. */
    val purchaseState: Int
        get() = when (json.optInt("purchaseState", 1)) {
            4 -> PurchaseState.PENDING
            else -> PurchaseState.PURCHASED
        }

    val purchaseToken: String
        get() = json.optString("token", json.optString("purchaseToken"))

    val orderId: String?
        get() = json.optString("orderId").takeIf { it.isNotEmpty() }

    val packageName: String
        get() = json.optString("packageName")

    val purchaseTime: Long
        get() = json.optLong("purchaseTime")

    val quantity: Int
        get() = json.optInt("quantity", 1)

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged", true)

    val isAutoRenewing: Boolean
        get() = json.optBoolean("autoRenewing")

    val products: List<String>
        get() = buildList {
            val ids = json.optJSONArray("productIds")
            if (ids != null) {
                for (i in 0 until ids.length()) add(ids.optString(i))
            } else if (json.has("productId")) {
                add(json.optString("productId"))
            }
        }

    /**
     * Only the JSON is compared here, whereas Play Billing's Purchase also compares the signature.
     */
    override fun equals(other: Any?): Boolean = other is Purchase && other.originalJson == originalJson

    override fun hashCode(): Int = originalJson.hashCode()

    override fun toString(): String = "Purchase. Json: $originalJson"
}
