/*
 * Reads and adds book donations by calling backend functions by name through Functions, sending
 * the book id's value under "book_id". Generic replies are described with an anonymous TypeToken
 * subclass, and the other replies with a Class or a type argument. Raw responses pass through the
 * injected mappers. Every call except getDonationGifts runs inside runCatching with
 * dispatchers.context and so yields a Result.
 */
package io.book.marketplace.data.feature.donation

import com.google.gson.reflect.TypeToken
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.donation.mapper.DonationGiftMapper
import io.book.marketplace.data.feature.donation.mapper.LastDonationsMapper
import io.book.marketplace.data.feature.donation.model.DonationGiftResponse
import io.book.marketplace.data.feature.donation.model.LastDonationsResponse
import io.book.marketplace.data.common.model.CountResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

class DonationRepositoryImpl(
    private val functions: Functions,
    private val donationGiftMapper: DonationGiftMapper,
    private val lastDonationsMapper: LastDonationsMapper,
    private val dispatchers: CoroutineDispatchers
) : DonationRepository {

    override suspend fun fetchLastDonations(id: BookId) =
        runCatching(dispatchers.context) {
            // The anonymous TypeToken subclass keeps the response type available at runtime for
            // decoding.
            val response: LastDonationsResponse = functions.callForType(
                "donate-get-count",
                object : TypeToken<LastDonationsResponse>() {}.type,
                mapOf("book_id" to id.value)
            )

            lastDonationsMapper.map(response)
        }

    /**
     * Not wrapped in runCatching, so it returns the mapped list itself rather than a Result; the
     * function receives null as its argument.
     */
    suspend fun getDonationGifts() = functions.callForType<List<DonationGiftResponse>>(
        "donate-get",
        object : TypeToken<List<DonationGiftResponse>>() {}.type,
        null
    ).map(donationGiftMapper::map)

    override suspend fun getCount(bookId: BookId): Result<Int> = runCatching(dispatchers.context) {
        // CountResponse has no type parameters, so a plain Class is enough; only its count field
        // is returned.
        val response = functions.callTyped(
            "donate-getCount",
            CountResponse::class.java,
            mapOf("book_id" to bookId.value)
        )

        response.count
    }

    override suspend fun fetchDonationStatus(id: BookId) =
        runCatching(dispatchers.context) { functions.call<Boolean>("donate-get-status", mapOf("book_id" to id.value)) }

    /**
     * mutableMapOf lets the also block add chapter_id after the required keys are set.
     */
    suspend fun donate(
        bookId: BookId,
        chapterId: ChapterId?,
        giftId: String
    ) = runCatching(dispatchers.context) {
        // The "chapter_id" key is sent only when the reader donates from a chapter; otherwise
        // just book_id and the gift id go out.
        functions.callUnit("donate-add", mutableMapOf(
            "book_id" to bookId.value,
            "id" to giftId
        ).also { map ->
            chapterId?.let { map["chapter_id"] = it.value }
        })
    }

}
