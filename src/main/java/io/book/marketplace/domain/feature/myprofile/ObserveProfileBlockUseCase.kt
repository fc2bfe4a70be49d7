/*
 * Emits whether the profile from ObserveProfileUseCase is blocked: true for a BLOCKED account
 * status, false for any other status, and null when the profile, its info or its status is null;
 * collection runs on io.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.base.execute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import io.book.marketplace.domain.common.CoroutineDispatchers

class ObserveProfileBlockUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase
) : NoParamFlowUseCase<Boolean?>(){

    override fun createFlow(): Flow<Boolean?> {
        return BlockedStatusFlow(
            subscribeToProfileUpdatesUseCase.execute()
        ).flowOn(dispatchers.io)
    }

}
