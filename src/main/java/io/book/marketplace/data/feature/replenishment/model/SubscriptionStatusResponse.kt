/*
 * Gson model holding the reply's "status" string.
 */
package io.book.marketplace.data.feature.replenishment.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponse(
    @SerializedName("status") val status: String,
)
