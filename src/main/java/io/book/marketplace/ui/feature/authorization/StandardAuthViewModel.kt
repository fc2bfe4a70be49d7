/*
 * Auth view model for the standard flow, fixed to STANDARD navigation with the close icon shown.
 * It reduces the outcome of the flow to a single isDone flag. Both showSignIn and showSignUp set
 * that flag, and so does a finished sign-in. A finished sign-up leaves the flag alone and passes
 * its extra info on through signUpInfoEvents. onCloseRequest keeps the base no-op.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StandardAuthViewModel(
    authRepository: AuthRepository,
    joinUseCase: JoinUseCase,
    facebookAuthManager: FacebookAuthManager,
    useCaseExecutor: UseCaseExecutor,
    analyticsManager: AnalyticsManager
) : BaseAuthViewModel(
    authNavigationType = AuthNavigationType.STANDARD,
    joinUseCase = joinUseCase,
    facebookAuthManager = facebookAuthManager,
    useCaseExecutor = useCaseExecutor,
    showCloseIcon = true,
    authRepository = authRepository,
    analyticsManager = analyticsManager
) {
    /**
     * Only this class writes the flag, and callers read it through isDone; nothing here ever sets
     * it back to false.
     */
    private val mutableIsDone = MutableStateFlow(false)
    val isDone = mutableIsDone.asStateFlow()

    override fun showSignIn() {
        mutableIsDone.value = true
    }

    override fun showSignUp() {
        mutableIsDone.value = true
    }

    override fun trackJoin(joinType: JoinType, additionalSignUpInfo: AdditionalSignUpInfo?, authProvider: AuthProvider) {
        // The base logging runs first, so every join is logged before the flag or the event
        // changes.
        super.trackJoin(joinType, additionalSignUpInfo, authProvider)
        when (joinType) {
            JoinType.SIGN_IN -> mutableIsDone.value = true
            // Sign-up leaves isDone untouched and forwards the extra info, which may be null, to
            // signUpInfoEvents.
            JoinType.SIGN_UP -> signUpInfoEvents.emitEvent(additionalSignUpInfo)
        }
    }
}
