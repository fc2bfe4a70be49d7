package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.base.EmptyUseCase

class AuthSyncUseCase(
    private val authRepository: AuthRepository,
) : EmptyUseCase() {

    /**
     * A current user, anonymous or not, is left as it is; without one, autoSignIn signs in anonymously.
     */
    override suspend fun action() {
        if (!authRepository.hasCurrentUser()) {
            authRepository.autoSignIn()
        }
    }
}
