/*
 * Holds display data for one day's tile in a daily check-in reward sequence.
 */
package io.book.marketplace.ui.feature.gifts.model

data class DailyCheckinGiftUiModel(
    val dayCount: Int,
    val reward: Int,
    val imageRes: Int,
    val isLast: Boolean,
    val isReceived: Boolean,
    val isCurrentDay: Boolean,
)
