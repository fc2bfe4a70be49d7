/*
 * Declares the conversion from the network gift response to the domain DonationGift model.
 */
package io.book.marketplace.data.feature.donation.mapper

import io.book.marketplace.data.feature.donation.model.DonationGiftResponse
import io.book.marketplace.domain.feature.donation.model.DonationGift

interface DonationGiftMapper {
    fun map(from: DonationGiftResponse): DonationGift
}
