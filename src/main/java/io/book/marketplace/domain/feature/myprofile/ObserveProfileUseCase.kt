package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.feature.myprofile.model.Profile
import kotlinx.coroutines.flow.Flow
import io.book.marketplace.domain.common.CoroutineDispatchers

class ObserveProfileUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository
) : NoParamFlowUseCase<Profile?>() {

    /**
     * The repository's state flow itself (a StateFlow runs on no dispatcher of its own, so there
     * is nothing to move to io). A null profile becomes a null blocked status downstream.
     */
    override fun createFlow(): Flow<Profile?> {
        return myProfileRepository.profileState()
    }
}
