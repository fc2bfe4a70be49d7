/*
 * Holds a weekly coins offer's coin counts and bonus values, and exposes its sku only through a
 * subscription offer.
 */
package io.book.marketplace.domain.feature.replenishment.model

data class WeeklyCoinsConfig(
    private val sku: String,
    val type: String,
    val bonusPercent: Int,
    val coinsOld: Int,
    val coinsTotal: Int,
    val coinsWeekly: Int,
    val maxGiftsWeeklyBonus: Int,
    val giftsDailyCheckinBonus: Int,
    val giftsDailyReadingBonus: Int?
) {
    /**
     * A new SubscriptionOffer is built on each read.
     */
    val subscriptionOffer: SubscriptionOffer
        get() = SubscriptionOffer(sku = sku)
}
