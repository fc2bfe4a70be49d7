/*
 * Holds the gift list and the recent-donation summary together as one value.
 */
package io.book.marketplace.domain.feature.donation.model

data class DonationConfig(
    val donationGifts: List<DonationGift>,
    val lastDonations: LastDonations,
)
