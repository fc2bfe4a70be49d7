/*
 * Exposes the repository's profile-id flow unchanged, with its collection moved to the io
 * dispatcher; nulls pass through, so callers such as SetReferrerIdUseCase filter them out
 * themselves.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import io.book.marketplace.domain.common.CoroutineDispatchers

class ObserveProfileIdUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository
) : NoParamFlowUseCase<UserId?>() {

    override fun createFlow(): Flow<UserId?> {
        return myProfileRepository.observeProfileId().flowOn(dispatchers.io)
    }
}
