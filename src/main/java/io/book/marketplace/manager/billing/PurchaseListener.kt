/*
 * Callbacks for a purchase outcome: success, error with cause, cancellation, or billing failure.
 */
package io.book.marketplace.manager.billing

interface PurchaseListener {
    fun onSuccess(purchase: String)

    fun onError(
        purchase: String,
        error: Throwable,
    )

    fun onCancelled()

    fun onFailure(e: BillingException)
}
