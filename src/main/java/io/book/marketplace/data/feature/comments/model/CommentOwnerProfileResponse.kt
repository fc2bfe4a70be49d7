package io.book.marketplace.data.feature.comments.model

import J6.c_2

/**
 * Author profile type shared by both comment and reply models, so changing it affects both.
 */
data class CommentOwnerProfileResponse(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("avatar_url") val avatarUrl: String?,
    @c_2("weekly_rating_position") val weeklyRatingPosition: Int,
    @c_2("is_book_author") val bookAuthor: Boolean,
    @c_2("subscription_type") val subscriptionType: String?,
)
