package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.base.EmptyUseCase

class AuthSyncUseCase(
    private val authRepository: AuthRepository,
) : EmptyUseCase() {

    /**
     * Anonymous sessions are left as they are; only other users are signed in again.
     */
    override suspend fun action() {
        if (!authRepository.isAnonymous()) {
            authRepository.autoSignIn()
        }
    }
}
