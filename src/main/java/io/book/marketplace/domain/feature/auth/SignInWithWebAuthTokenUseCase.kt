/*
 * Signs in through the auth repository with a token string, running on the io dispatcher. An empty
 * token throws IllegalStateException before any repository call.
 */
package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.EmptyResultUseCase
import kotlinx.coroutines.withContext

class SignInWithWebAuthTokenUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
) : EmptyResultUseCase<String>() {

    override suspend fun perform(parameter: String) {
        withContext(dispatchers.io) {
            // Only the empty string is rejected, so a token of spaces still reaches the
            // repository.
            if (parameter.isEmpty()) {
                throw IllegalStateException("Token can't be empty.")
            }

            authRepository.signInWithToken(parameter)
        }
    }
}
