/*
 * Holds a profile's counts of unlocked chapters and received bonuses.
 */
package io.book.marketplace.domain.common.model

data class ProfileStatistic(
    val chaptersUnlockedCount: Int,
    val bonusesReceivedCount: Int,
)
