package io.book.marketplace.manager.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/**
 * Routes the billing client's purchase updates to the listeners [BillingManager] keeps by product
 * id. A purchase counts as a success only after the server has validated and acknowledged it;
 * pending ones wait for processPendingProducts, and a cancelled or failed flow reaches no server.
 */
internal class BillingCallbackAdapter(private val manager: BillingManager) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach { handle(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> takeAll().forEach { it.onCancelled() }
            else -> takeAll().forEach { it.onFailure(BillingException(billingResult.responseCode)) }
        }
    }

    private fun handle(purchase: Purchase) {
        // A pending purchase is not paid yet; its listener stays registered until it is processed.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) return
        val productId = purchase.getProductId()
        val callback = synchronized(manager.callbacks) { manager.callbacks.remove(productId) }
        manager.externalScope.launch {
            val result = manager.processPurchases(listOf(purchase)).firstOrNull()
            val error = result?.error
            when {
                callback == null -> Unit
                result == null -> callback.onSuccess(productId)
                error == null -> callback.onSuccess(productId)
                else -> callback.onError(productId, error)
            }
        }
    }

    private fun takeAll(): List<PurchaseListener> = synchronized(manager.callbacks) {
        manager.callbacks.values.toList().also { manager.callbacks.clear() }
    }
}
