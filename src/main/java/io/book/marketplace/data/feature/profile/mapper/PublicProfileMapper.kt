/*
 * Builds the domain PublicProfile from a PublicProfileResponse, copying plain user fields directly
 * and handing the id, the statistics and each favorite book to the injected mappers.
 */
package io.book.marketplace.data.feature.profile.mapper

import io.book.marketplace.data.common.mapper.ProfileStatisticMapper
import io.book.marketplace.data.common.mapper.UserIdMapper
import io.book.marketplace.data.feature.book.mapper.BookSimpleMapper
import io.book.marketplace.data.feature.profile.model.PublicProfileResponse
import io.book.marketplace.domain.feature.profile.model.PublicProfile

class PublicProfileMapper(
    private val userIdMapper: UserIdMapper,
    private val profileStatisticMapper: ProfileStatisticMapper,
    private val bookSimpleMapper: BookSimpleMapper
) {
    /**
     * Every field except favoriteBooks comes from from.user; favoriteBooks is read from the top
     * level and mapped item by item in order, so an empty list stays empty.
     */
    fun map(from: PublicProfileResponse): PublicProfile = PublicProfile(
        id = userIdMapper.map(from.user.id),
        name = from.user.name,
        avatarUrl = from.user.avatarUrl,
        statistic = profileStatisticMapper.map(from.user.statistic),
        weeklyRatingPosition = from.user.weeklyRatingPosition,
        favoriteBooks = from.favoriteBooks.map(bookSimpleMapper::map),
        subscriptionType = from.user.subscriptionType
    )
}
