/*
 * Gson model for a public user profile: a nested user record with statistics, weekly rating
 * position and optional subscription type, plus that user's favorite books in short form.
 */
package io.book.marketplace.data.feature.profile.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.BookSimpleData
import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData

class PublicProfileResponse(
    @SerializedName("user")
    val user: UserResponse,
    @SerializedName("favorite_books")
    val favoriteBooks: List<BookSimpleData>,
) {
    /**
     * The nullable avatarUrl and subscriptionType let those keys be absent or null in the payload.
     */
    class UserResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("avatar_url") val avatarUrl: String?,
        @SerializedName("statistic") val statistic: ProfileInfoData.StatisticData,
        @SerializedName("weekly_rating_position") val weeklyRatingPosition: Int,
        @SerializedName("subscription_type") val subscriptionType: String?,
    )
}
