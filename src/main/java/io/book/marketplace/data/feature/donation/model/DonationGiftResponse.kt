/*
 * Holds one donation gift as parsed by Gson, with each property bound to its JSON key through
 * SerializedName.
 */
package io.book.marketplace.data.feature.donation.model

import com.google.gson.annotations.SerializedName

class DonationGiftResponse(

    @SerializedName("id")
    val id: String,

    @SerializedName("icon_url")
    val iconUrl: String,

    @SerializedName("price")
    val price: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("is_premium")
    val isPremium: Boolean

)
