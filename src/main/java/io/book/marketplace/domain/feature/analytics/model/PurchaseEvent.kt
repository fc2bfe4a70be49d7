/*
 * Carries a purchased SKU and its price; toString prints both.
 */
package io.book.marketplace.domain.feature.analytics.model

class PurchaseEvent(
    val sku: String,
    val price: Double
) {
    override fun toString(): String {
        return "PurchaseEvent(sku='$sku', price=$price)"
    }
}
