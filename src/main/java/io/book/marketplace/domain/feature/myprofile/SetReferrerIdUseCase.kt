/*
 * Records the given referrer id only once a profile id exists: on the io dispatcher it suspends
 * until the profile-id flow emits a non-null value, then hands the referrer to the repository. If
 * that flow ends with no such value, first throws and nothing is set.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

class SetReferrerIdUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val observeProfileIdUseCase: ObserveProfileIdUseCase,
    private val myProfileRepository: MyProfileRepository) : EmptyResultUseCase<UserId>() {

    override suspend fun perform(param: UserId) =
        withContext(dispatchers.io) {
            // Waits until a profile id is available
            observeProfileIdUseCase.execute().filterNotNull().first()
            myProfileRepository.setReferrerId(param)
        }
}
