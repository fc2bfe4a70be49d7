/*
 * Gson-bound gift response that adds goal and current counts, read from JSON keys of the same
 * names, to the shared id, reward and state fields.
 */
package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

class ProgressGiftResponse(
    @SerializedName("id") override val id: String,
    @SerializedName("reward") override val rewardCount: Int,
    @SerializedName("state") override val status: String,
    @SerializedName("goal") val goal: Int,
    @SerializedName("current") val current: Int
) : GiftResponse
