/*
 * Weekly readers snapshot: an expiry timestamp, reward amounts and users, whose subscription flag
 * is true whenever a subscription type is present.
 */
package io.book.marketplace.domain.feature.weeklyreaders.model

import io.book.marketplace.domain.common.model.UserId

data class TopWeeklyReaders(
    val expireAtTs: Long,
    val rewards: List<Int>,
    val users: List<User>
) {
    data class User(
        val id: UserId,
        val name: String,
        val avatarUrl: String?,
        val chaptersCount: Int,
        private val subscriptionType: String?
    ) {
        val hasSubscription: Boolean
            get() = subscriptionType != null
    }
}
