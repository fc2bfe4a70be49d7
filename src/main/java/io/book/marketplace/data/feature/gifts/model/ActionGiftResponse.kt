/*
 * Gson-bound gift response that has only the shared id, reward and state JSON fields.
 */
package io.book.marketplace.data.feature.gifts.model

import com.google.gson.annotations.SerializedName

class ActionGiftResponse(
    @SerializedName("id") override val id: String,
    @SerializedName("reward") override val rewardCount: Int,
    @SerializedName("state") override val status: String
) : GiftResponse
