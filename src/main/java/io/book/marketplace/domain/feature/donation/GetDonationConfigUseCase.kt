/*
 * Builds a book's donation config by running two repository calls concurrently on the IO
 * dispatcher and combining their results. The gifts arrive as a plain list. The last donations
 * arrive wrapped in a result that must be unwrapped, so a failed fetch makes the whole call fail.
 */
package io.book.marketplace.domain.feature.donation

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.donation.model.DonationConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetDonationConfigUseCase(
  private val dispatchers: CoroutineDispatchers,
  private val donationRepository: DonationRepositoryImpl,
): KindedUseCase<BookId, DonationConfig>(1) {

  override suspend fun invokeWithParam(param: BookId): DonationConfig = withContext(dispatchers.io) {
    // Both async blocks start before either await, so the fetches overlap, and a thrown exception
    // in either child cancels the shared withContext scope.
    val lastDonations = async { donationRepository.fetchLastDonations(param) }
    val donationGifts = async { donationRepository.getDonationGifts() }

    // getOrThrow rethrows a failed last-donations fetch, so no config is built without last donations.
    DonationConfig(
      donationGifts = donationGifts.await(),
      lastDonations = lastDonations.await().getOrThrow()
    )
  }

}
