/*
 * Gson model of the weekly readers answer: an expiry timestamp, a list of integer rewards and the
 * listed users, each with id, name and chapter count, plus an avatar URL and subscription type
 * that may be null.
 */
package io.book.marketplace.data.feature.weeklyreaders.model

import com.google.gson.annotations.SerializedName

class TopWeeklyReadersResponse(
    @SerializedName("expire_at_ts")
    val expireAtTs: Long,
    @SerializedName("rewards")
    val rewards: List<Int>,
    @SerializedName("users")
    val users: List<UserResponse>,
) {
    class UserResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("avatar_url")
        val avatarUrl: String?,
        @SerializedName("chapters_count")
        val chaptersCount: Int,
        @SerializedName("subscription_type")
        val subscriptionType: String?,
    )
}
