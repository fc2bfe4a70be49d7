package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.base.EmptyResultUseCase
import io.book.marketplace.domain.feature.auth.model.AuthProvider

class UpdateRequiredSignInAuthProviderUseCase(
    private val authRepository: AuthRepository,
) : EmptyResultUseCase<AuthProvider?>() {

    /**
     * Sets the provider the user has to sign in with; null lifts the requirement.
     */
    override suspend fun perform(param: AuthProvider?) = authRepository.setPendingProvider(param)
}
