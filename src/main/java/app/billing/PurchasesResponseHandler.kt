/*
 * Wraps a billing result and purchase list into a PurchasesResult and passes it to deferred
 * through U.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class PurchasesResponseHandler {
    lateinit var deferred: kotlinx.coroutines.w_2

    @Suppress("unused")
    fun onPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: List<Purchase?>
    ) {
        // deferred must be assigned first, since reading an unset lateinit property throws.
        deferred.U(PurchasesResult(billingResult, purchasesList))
    }
}
