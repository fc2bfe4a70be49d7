package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import kotlinx.coroutines.flow.Flow

class ObserveRequiredSignInAuthProviderUseCase(
    private val authRepository: AuthRepository,
) : NoParamFlowUseCase<AuthProvider?>() {

    /**
     * The provider the user has to sign in with (set when an email already belongs to another
     * provider), or null when any provider will do.
     */
    override fun createFlow(): Flow<AuthProvider?> = authRepository.authStateFlow
}
