/*
 * Describes a single donation gift, with its price stored as a whole-number Int.
 */
package io.book.marketplace.domain.feature.donation.model

data class DonationGift(
    val id: String,
    val iconUrl: String,
    val price: Int,
    val title: String,
    val isPremium: Boolean,
)
