/*
 * Holds the daily check-in state that the gifts repository returns from getDailyCheckinConfig.
 */
package io.book.marketplace.domain.feature.gifts.model

public data class DailyCheckinGiftConfig(
    val consecutiveDays: Int,
    val bonuses: List<Int>,
    val isDailyBonusAvailable: Boolean,
)
