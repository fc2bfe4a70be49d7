/*
 * Wraps a billing result and product list into a ProductDetailsResult and passes it to deferred
 * through U.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

class ProductDetailsResponseHandler {
    lateinit var deferred: kotlinx.coroutines.w_2

    @Suppress("unused")
    fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: ArrayList<ProductDetails?>?
    ) {
        // deferred is lateinit, so it must be assigned before this runs, or Kotlin throws
        // UninitializedPropertyAccessException.
        deferred.U(ProductDetailsResult(billingResult, productDetailsList))
    }
}
