/*
 * Describes the profile of a comment's author, filled from JSON by Gson under the SerializedName
 * keys; only avatarUrl and subscriptionType are nullable.
 */
package io.book.marketplace.data.feature.comments.model

import com.google.gson.annotations.SerializedName

data class CommentOwnerProfileResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("weekly_rating_position") val weeklyRatingPosition: Int,
    @SerializedName("is_book_author") val bookAuthor: Boolean,
    @SerializedName("subscription_type") val subscriptionType: String?,
)
