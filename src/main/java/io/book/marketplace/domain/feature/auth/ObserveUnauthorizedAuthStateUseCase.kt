/*
 * Suspends until the repository reports a non-null profile, then keeps collecting the profile
 * state and calls the unauthorized handler each time it turns null. A state that never held a
 * profile never calls the handler.
 */
package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class ObserveUnauthorizedAuthStateUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository,
    private val unauthorizedStateHandler: UnauthorizedStateHandler,
) : EmptyUseCase() {

    override suspend fun action() {
        // Wait until a profile is present before watching for it to disappear
        myProfileRepository
            .profileState()
            .filterNotNull()
            .flowOn(dispatchers.io)
            .first()

        // This collect only ends if the flow completes or the caller's coroutine is cancelled, so
        // handle can run again on each later null.
        myProfileRepository
            .profileState()
            .collect { profile ->
                if (profile == null) {
                    unauthorizedStateHandler.handle()
                }
            }
    }
}
