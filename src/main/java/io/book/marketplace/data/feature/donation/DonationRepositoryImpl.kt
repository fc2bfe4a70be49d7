package io.book.marketplace.data.feature.donation

import io.book.marketplace.data.feature.donation.model.LastDonationsResponse
import io.book.marketplace.data.common.model.CountResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.donation.model.LastDonations
import kotlinx.coroutines.CoroutineDispatcher

class DonationRepositoryImpl(
    private val functions: Functions,
    private val donationGiftMapper: DonationGiftMapper,
    private val lastDonationsMapper: LastDonationsMapper,
    private val dispatchers: CoroutineDispatcher
) {

    /**
     * Any exception from the call is returned as Result.failure rather than thrown.
     */
    suspend fun getCount(bookId: BookId): Result<Int> = runCatching {
        val response = functions.callTyped(
            fun_ = "donate-getCount",
            type = CountResponse::class.java,
            data_ = mapOf("book_id" to bookId.value)
        )

        response.count
    }

    suspend fun getLastDonations(bookId: BookId): Result<LastDonations> = runCatching {
        val response = functions.callTyped(
            fun_ = "donate-getGivers",
            type = LastDonationsResponse::class.java,
            data_ = mapOf("book_id" to bookId.value)
        )
        // A mapper exception also ends up in the returned failure.
        lastDonationsMapper.map(response)
    }

    suspend fun sendDonat(bookId: BookId, chapterId: ChapterId?, donateId: String): Result<Unit> = runCatching {
        // Result is Unit; success only means the call did not throw.
        functions.callUnit(
            fun_ = "donate-send",
            data_ = buildMap {
                put("book_id", bookId.value)
                // With no chapter the key is left out entirely, not sent as null.
                if (chapterId != null) put("chapter_id", chapterId.value)
                put("donate_id", donateId)
            },
        )
    }
}
