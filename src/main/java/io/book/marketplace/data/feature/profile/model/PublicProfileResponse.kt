package io.book.marketplace.data.feature.profile.model

import J6.c_2
import io.book.marketplace.data.feature.book.model.BookSimpleData
import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData

/**
 * The user's statistic reuses ProfileInfoData.StatisticData, so changes to that class also change
 * how this response is read.
 */
class PublicProfileResponse(
    @c_2("user")
    val user: UserResponse,
    @c_2("favorite_books")
    val favoriteBooks: List<BookSimpleData>,
) {
    class UserResponse(
        @c_2("id") val id: String,
        @c_2("name") val name: String,
        @c_2("avatar_url") val avatarUrl: String?,
        @c_2("statistic") val statistic: ProfileInfoData.StatisticData,
        @c_2("weekly_rating_position") val weeklyRatingPosition: Int,
        @c_2("subscription_type") val subscriptionType: String?,
    )
}
