/*
 * Gson model for a coin package: its sku, coin amount, attribute strings, and a nested bonus
 * object giving an amount and a percent.
 */
package io.book.marketplace.data.feature.replenishment.model

import com.google.gson.annotations.SerializedName

class CoinsPackageResponse(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("bonus")
    val bonus: BonusResponse,
    @SerializedName("attributes")
    val attributes: List<String>
) {
    class BonusResponse(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("percent")
        val percent: Int
    )

}
