/*
 * Adapts the shared authorization view model to the standard navigation flow and adds a loading
 * flag that screens can observe. Every constructor dependency is passed unchanged to
 * AuthBaseViewModel. The overrides here either set one private MutableStateFlow to true or, for
 * sign-up, hand off to startSignUp.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.ObserveRequiredSignInAuthProviderUseCase
import io.book.marketplace.domain.feature.auth.UpdateRequiredSignInAuthProviderUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.UseCaseExecutor
import facebook.FacebookAuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Passing AuthNavigationType.STANDARD is the only setting this subclass chooses for the base
 * class.
 */
class AuthViewModel(
    observeRequiredSignInAuthProviderUseCase: ObserveRequiredSignInAuthProviderUseCase,
    authRepository: AuthRepository,
    joinUseCase: JoinUseCase,
    facebookAuthManager: FacebookAuthManager,
    useCaseExecutor: UseCaseExecutor,
    updateRequiredSignInAuthProviderUseCase: UpdateRequiredSignInAuthProviderUseCase,
    analyticsManager: AnalyticsManager,
) : AuthBaseViewModel(
    authNavigationType = AuthNavigationType.STANDARD,
    observeRequiredSignInAuthProviderUseCase = observeRequiredSignInAuthProviderUseCase,
    authRepository = authRepository,
    joinUseCase = joinUseCase,
    facebookAuthManager = facebookAuthManager,
    useCaseExecutor = useCaseExecutor,
    updateRequiredSignInAuthProviderUseCase = updateRequiredSignInAuthProviderUseCase,
    analyticsManager = analyticsManager,
) {
    /**
     * Starts at false, and only the overrides below write to it.
     */
    private val _loading = MutableStateFlow(false)
    /**
     * Read-only view for collectors, so callers cannot change the flag themselves.
     */
    val isLoading = _loading.asStateFlow()

    override fun startLoading() {
        _loading.update { true }
    }

    override fun onCloseRequest() {
        _loading.update { true }
    }

    override fun onJoin(
        joinType: JoinType,
        info: AdditionalSignUpInfo?,
        authProvider: AuthProvider
    ) {
        // The base class handles the join first, before the loading or sign-up step below.
        super.onJoin(joinType, info, authProvider)
        when (joinType) {
            JoinType.SIGN_IN -> _loading.update { true }
            // Sign-up does not set the flag here. It calls startSignUp instead, and a null info is
            // passed on unchanged.
            JoinType.SIGN_UP -> startSignUp(signUpJoinType, info)
        }
    }
}
