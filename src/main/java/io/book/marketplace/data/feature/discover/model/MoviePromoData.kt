/*
 * Carries one movie promo's title, cover URL and description; the deep_link key is read into the
 * property url.
 */
package io.book.marketplace.data.feature.discover.model

import com.google.gson.annotations.SerializedName

class MoviePromoData(
    @SerializedName("title")
    val title: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("deep_link")
    val url: String,
)
