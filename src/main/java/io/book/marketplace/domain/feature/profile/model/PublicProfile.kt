/*
 * Describes a user profile with identity, statistics, weekly rating position, favourite books and
 * an optional subscription type, which decides hasSubscription.
 */
package io.book.marketplace.domain.feature.profile.model

import io.book.marketplace.domain.common.model.BaseProfileInfo
import io.book.marketplace.domain.common.model.ProfileStatistic
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.BookSimple

data class PublicProfile(
    override val id: UserId,
    override val name: String,
    override val avatarUrl: String?,
    val statistic: ProfileStatistic,
    val weeklyRatingPosition: Int,
    val favoriteBooks: List<BookSimple>,
    val subscriptionType: String?
) : BaseProfileInfo {

    /**
     * Recomputed on every read, so it always matches subscriptionType; only null counts as no
     * subscription.
     */
    val hasSubscription: Boolean
        get() = subscriptionType != null

}
