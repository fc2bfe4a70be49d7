/*
 * Holds a billing result together with a nullable, possibly null-filled product list.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: ArrayList<ProductDetails?>?
)
