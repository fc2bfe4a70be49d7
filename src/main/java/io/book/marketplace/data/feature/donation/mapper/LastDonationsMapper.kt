/*
 * Declares the conversion from the network last-donations response to the domain LastDonations
 * model.
 */
package io.book.marketplace.data.feature.donation.mapper

import io.book.marketplace.data.feature.donation.model.LastDonationsResponse
import io.book.marketplace.domain.feature.donation.model.LastDonations

interface LastDonationsMapper {
    fun map(from: LastDonationsResponse): LastDonations
}
