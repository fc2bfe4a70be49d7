/*
 * Gson model of one transaction record; as a data class it compares and hashes by all five fields.
 */
package io.book.marketplace.data.feature.myprofile.model

import com.google.gson.annotations.SerializedName

data class TransactionData(
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("reason") val reason: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("context") val context: String,
)
