/*
 * Immutable record of one daily reading gift, its reward figures and GiftStatus.
 */
package io.book.marketplace.domain.feature.gifts.model

data class DailyReadingGift(
    val id: String,
    val coins: Int,
    val minutes: Int,
    val current: Int,
    val state: GiftStatus,
    val isDoubled: Boolean
)
