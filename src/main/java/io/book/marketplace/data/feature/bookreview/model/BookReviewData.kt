/*
 * Carries a review's text and integer rating, bound by Gson to JSON keys.
 */
package io.book.marketplace.data.feature.bookreview.model

import com.google.gson.annotations.SerializedName

class BookReviewData(
    @SerializedName("text") val text: String,
    @SerializedName("rating") val rating: Int,
)
