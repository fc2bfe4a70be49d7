package io.book.marketplace.data.feature.donation

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.donation.model.LastDonations

/** Donations to a book. */
interface DonationRepository {

    suspend fun fetchDonationStatus(id: BookId): Result<Boolean>

    /** The book's donation count and its latest givers. */
    suspend fun fetchLastDonations(id: BookId): Result<LastDonations>

    /** How many donations the book has received. */
    suspend fun getCount(bookId: BookId): Result<Int>
}
