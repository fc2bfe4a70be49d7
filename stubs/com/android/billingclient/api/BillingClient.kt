// Stand-in for Play Billing's client: no Play Store here. It connects at once, lists the products
// asked for from the price list (PlayStoreStandIn), and every purchase flow ends unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

abstract class BillingClient {

    annotation class ProductType {
        companion object {
            const val INAPP = "inapp"
            const val SUBS = "subs"
        }
    }

    annotation class BillingResponseCode {
        companion object {
            const val SERVICE_TIMEOUT = -3
            const val FEATURE_NOT_SUPPORTED = -2
            const val SERVICE_DISCONNECTED = -1
            const val OK = 0
            const val USER_CANCELED = 1
            const val SERVICE_UNAVAILABLE = 2
            const val BILLING_UNAVAILABLE = 3
            const val ITEM_UNAVAILABLE = 4
            const val DEVELOPER_ERROR = 5
            const val ERROR = 6
            const val ITEM_ALREADY_OWNED = 7
            const val ITEM_NOT_OWNED = 8
            const val NETWORK_ERROR = 12
        }
    }

    abstract val isReady: Boolean

    abstract fun startConnection(listener: BillingClientStateListener)

    abstract fun endConnection()

    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)

    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)

    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult

    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases: PendingPurchasesParams? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = apply { pendingPurchases = params }

        fun build(): BillingClient {
            requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchases?.oneTimeProducts == true) { "Pending purchases for one-time products must be supported." }
            // The context is never used and no service is bound, unlike Play Billing, whose client
            // binds to the Play Store's billing service.
            return LocalBillingClient(listener!!)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

/** The client [BillingClient.Builder] builds: answers from [PlayStoreStandIn] at once, on the caller's thread. */
internal class LocalBillingClient(private val purchasesListener: PurchasesUpdatedListener) : BillingClient() {
    private var connected = false

    override val isReady: Boolean
        get() = connected

    override fun startConnection(listener: BillingClientStateListener) {
        // Setup always succeeds at once, and the listener runs on the caller's thread before this
        // returns, unlike Play Billing, which connects asynchronously and can fail.
        connected = true
        listener.onBillingSetupFinished(BillingResult.ok())
    }

    override fun endConnection() {
        connected = false
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!connected) return listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        val details = params.productList.mapNotNull { PlayStoreStandIn.productDetails(it.productId, it.productType) }
        listener.onProductDetailsResponse(BillingResult.ok(), details)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!connected) return listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        listener.onQueryPurchasesResponse(BillingResult.ok(), PlayStoreStandIn.heldPurchases(params.productType))
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED)
        val details = params.productDetailsParamsList.firstOrNull()?.productDetails
            ?: return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR, "No product details given.")
        // The purchase sheet is "shown"; its outcome arrives through the purchases listener.
        val purchase = PlayStoreStandIn.pay(details)
        // The activity is ignored and the purchases listener runs before this method returns,
        // whereas Play Billing calls it later, once the purchase screen closes.
        if (purchase == null) {
            purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "Payment not made."), null)
        } else {
            purchasesListener.onPurchasesUpdated(BillingResult.ok(), listOf(purchase))
        }
        return BillingResult.ok()
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // The connection is not checked here, unlike Play Billing, which answers
        // SERVICE_DISCONNECTED when the client is not ready.
        val code = if (PlayStoreStandIn.acknowledge(params.purchaseToken)) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        listener.onAcknowledgePurchaseResponse(BillingResult.of(code))
    }
}
