package io.book.marketplace.data.feature.bookreview.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of book-setReview: where the saved review can be seen.
 */
class ReviewUrlData(
    @SerializedName("url") val url: String,
)
