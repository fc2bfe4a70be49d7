/*
 * Gson model pairing an integer price with an integer percent from JSON.
 */
package io.book.marketplace.data.common.model

import com.google.gson.annotations.SerializedName

class DiscountResponse(
    @SerializedName("price") val price: Int,
    @SerializedName("percent") val percent: Int,
)
