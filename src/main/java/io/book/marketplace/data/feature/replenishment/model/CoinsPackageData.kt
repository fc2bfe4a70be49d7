/*
 * Holds one coin package read from Firestore, plus a nested bonus with an amount and a percent.
 */
package io.book.marketplace.data.feature.replenishment.model

import com.google.firebase.firestore.PropertyName

/**
 * All properties default to null, so a missing field stays null; the stored key sku fills
 * productId.
 */
class CoinsPackageData(
    @PropertyName("sku")
    val productId: String? = null,
    @PropertyName("amount")
    val amount: Int? = null,
    @PropertyName("bonus")
    val bonus: BonusData? = null,
    @PropertyName("price")
    val price: Double? = null,
    @PropertyName("currency")
    val currency: String? = null,
    @PropertyName("kind")
    val kind: String? = null
) {
    class BonusData(
        @PropertyName("amount")
        val amount: Int? = null,
        @PropertyName("percent")
        val percent: Int? = null
    )
}
