/*
 * Holds display data for one daily reading gift and derives its progress from the minutes read
 * against the goal.
 */
package io.book.marketplace.ui.feature.gifts.model

import io.book.marketplace.domain.feature.gifts.model.GiftStatus
import percent.PercentRange

data class DailyReadingGiftUiModel(
    val id: String,
    val rewardCoins: Int,
    private val currentMinutes: Int,
    val goalMinutes: Int,
    val status: GiftStatus,
    val imageRes: Int?,
    val isLast: Boolean,
    val isDoubled: Boolean,
) {
    /**
     * Divides as floats, so 15 of 30 minutes gives 0.5; a goal of 0 yields Infinity or NaN instead
     * of throwing.
     */
    val progress: PercentRange
        get() = PercentRange(
            currentMinutes.toFloat() / goalMinutes.toFloat()
        )
}
