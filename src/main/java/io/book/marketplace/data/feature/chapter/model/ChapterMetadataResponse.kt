/*
 * Gson model for chapter metadata; the JSON price key lands in originalPrice, discount is an
 * optional nested DiscountResponse, and audio_url may be null.
 */
package io.book.marketplace.data.feature.chapter.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.common.model.DiscountResponse

class ChapterMetadataResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("price")
    val originalPrice: Int,
    @SerializedName("discount")
    val discount: DiscountResponse?,
    @SerializedName("title")
    val title: String,
    @SerializedName("words_count")
    val wordsCount: Int,
    @SerializedName("audio_url")
    val audioUrl: String?,
)
