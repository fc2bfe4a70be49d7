/*
 * Ads config reply that Gson parses from the keys current, goal and reset_at.
 */
package io.book.marketplace.data.feature.ads.model

import com.google.gson.annotations.SerializedName

class AdsConfigResponse(
    @SerializedName("current")
    val adShownCounter: Int,
    @SerializedName("goal")
    val adShowLimit: Int,
    @SerializedName("reset_at")
    val resetAt: Int,
)
