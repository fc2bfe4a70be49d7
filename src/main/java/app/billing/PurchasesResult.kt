/*
 * Pairs a billing result with a non-null list of possibly null purchases.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase?>
)
