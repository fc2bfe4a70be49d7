package io.book.marketplace.domain.feature.donation

import io.book.marketplace.data.feature.donation.DonationRepository
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.withContext

class DonationCountUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val donationRepository: DonationRepository,
) : KindedUseCase<BookId, Int>(1) {

    /**
     * How many donations the book has received; a failed request is rethrown, so execute
     * returns a failure.
     */
    override suspend fun invokeWithParam(param: BookId): Int =
        withContext(dispatchers.io) {
            donationRepository.getCount(param).getOrThrow()
        }
}
