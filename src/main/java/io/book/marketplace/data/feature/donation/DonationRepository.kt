package io.book.marketplace.data.feature.donation

import io.book.marketplace.domain.common.model.BookId

/** Donations to a book. */
interface DonationRepository {

    suspend fun fetchDonationStatus(id: BookId): Result<Boolean>
}
