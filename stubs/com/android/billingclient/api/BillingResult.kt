// Stand-in for Play Billing's result type (see BillingClient.kt: no Play Store here).
package com.android.billingclient.api

/**
 * Holds a response code and a debug message, set through the builder or, within this module,
 * through the ok() and of() shortcuts.
 */
class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {

    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    class Builder internal constructor() {
        private var responseCode = 0
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String): Builder = apply { this.debugMessage = debugMessage }

        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        internal fun ok() = BillingResult(BillingClient.BillingResponseCode.OK, "")

        internal fun of(code: Int, message: String = "") = BillingResult(code, message)
    }
}

/** billing-ktx's result holders. */
data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
