/*
 * Runs three steps in order on the io dispatcher: clear the locally stored profile data, refresh
 * the auth session, then sign out; an exception from any step stops the later ones.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.feature.auth.AuthRepository
import kotlinx.coroutines.withContext
import io.book.marketplace.domain.common.CoroutineDispatchers

class DeactivateAccountUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val myProfileRepository: MyProfileRepository,
    private val authRepository: AuthRepository,
) : EmptyUseCase() {
    override suspend fun action() = withContext(dispatchers.io) {
        myProfileRepository.clearLocalData()
        authRepository.refreshSession()
        authRepository.signOut()
    }
}
