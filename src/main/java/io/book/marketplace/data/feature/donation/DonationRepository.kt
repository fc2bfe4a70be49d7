package io.book.marketplace.data.feature.donation

import io.book.marketplace.domain.common.model.BookId

/** Donations to a book. */
interface DonationRepository {

    suspend fun fetchDonationStatus(id: BookId): Result<Boolean>

    /** How many donations the book has received. */
    suspend fun getCount(bookId: BookId): Result<Int>
}
