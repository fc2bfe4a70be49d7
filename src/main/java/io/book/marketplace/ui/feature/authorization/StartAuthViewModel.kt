/*
 * Drives the start authorization screen on top of BaseAuthViewModel. On creation it shows loading,
 * signs the user out, then watches pending deep links and signs in with any token they carry. The
 * navigated and tokenSignInRunning flags keep a deep-link sign-in from racing with a method pick
 * or a close request. screenState flips to true when one of these paths finishes.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.AuthSyncUseCase
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.SignInWithWebAuthTokenUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result

/**
 * showCloseIcon is computed once from isLoggedIn at construction, before the sign-out in init
 * runs.
 */
internal class StartAuthViewModel(
    joinUseCase: JoinUseCase,
    facebookAuthManager: FacebookAuthManager,
    useCaseExecutor: UseCaseExecutor,
    analyticsManager: AnalyticsManager,
    authRepository: AuthRepository,
    private val deepLinksManager: DeepLinksManager,
    private val signInWithWebAuthTokenUseCase: SignInWithWebAuthTokenUseCase,
    private val createAnonymousUserUseCase: AuthSyncUseCase
) : BaseAuthViewModel(
    authNavigationType = AuthNavigationType.START,
    joinUseCase = joinUseCase,
    facebookAuthManager = facebookAuthManager,
    useCaseExecutor = useCaseExecutor,
    showCloseIcon = !authRepository.isLoggedIn(),
    authRepository = authRepository,
    analyticsManager = analyticsManager
) {

    /**
     * Set once the user picks a method or closes; from then on deep-link tokens are ignored, and
     * nothing here resets it.
     */
    private var navigated = false

    /** True while a deep-link token sign-in is in flight. */
    private var tokenSignInRunning = false

    /**
     * Every update in this class sets it to true, signalling the screen is done; state is its
     * read-only view.
     */
    val screenState = MutableStateFlow(false)
    val state = screenState.asStateFlow()

    init {
        reduceState {
            copy(isLoading = true)
        }

        // The screen starts signed out; pending deep-link tokens are watched once the sign-out is
        // done.
        viewModelScope.launch {
            // runCatching swallows a sign-out failure, so loading still clears and deep-link
            // watching starts either way.
            runCatching { authRepository.signOut() }.also {
                reduceState {
                    copy(isLoading = false)
                }

                // Null values are skipped, and each later link is checked for the whole lifetime
                // of viewModelScope.
                deepLinksManager.pendingDeepLinkState
                    .filterNotNull()
                    .onEach { deepLink ->
                        if (!navigated && !tokenSignInRunning && deepLink.authToken != null) {
                            // Set before launching, so links emitted while the sign-in runs
                            // already see it.
                            tokenSignInRunning = true
                            reduceState {
                                copy(isLoading = true)
                            }

                            viewModelScope.launch {
                                // On success the flag and loading stay set, which keeps close and
                                // method selection blocked.
                                when (signInWithWebAuthTokenUseCase.execute(deepLink.authToken)) {
                                    is Result.Success -> screenState.update { true }
                                    is Result.Failure -> {
                                        tokenSignInRunning = false
                                        reduceState {
                                            copy(isLoading = false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Finishes the screen directly instead of showing a separate sign-in step.
     */
    override fun showSignIn() {
        screenState.update { true }
    }

    // The start screen has no step back to sign-up.
    override fun showSignUp() = Unit

    override fun onCloseRequest() {
        // Closing does nothing while a token sign-in runs or when the close icon is hidden.
        if (currentState.showCloseIcon && !tokenSignInRunning) {
            navigated = true
            reduceState {
                copy(isLoading = true)
            }
            viewModelScope.launch {
                // On failure loading ends and an error dialog shows; navigated stays true, so
                // deep-link tokens remain ignored.
                when (createAnonymousUserUseCase.execute(NoParam)) {
                    is Result.Success -> screenState.update { true }
                    is Result.Failure -> reduceState {
                        copy(
                            isLoading = false,
                            showErrorDialog = true
                        )
                    }
                }
            }
        }
    }

    /**
     * The base handling runs first. Then a sign-in finishes the screen, and a sign-up forwards
     * info, which may be null, through signUpInfoEvents.
     */
    override fun trackJoin(
        joinType: JoinType,
        info: AdditionalSignUpInfo?,
        authProvider: AuthProvider
    ) {
        super.trackJoin(joinType, info, authProvider)

        when (joinType) {
            JoinType.SIGN_IN -> screenState.update { true }
            JoinType.SIGN_UP -> signUpInfoEvents.emitEvent(info)
        }
    }

    override fun selectAuthMethod(authMethod: AuthMethod) {
        // Picks are ignored during a token sign-in. navigated is set before the base call, so
        // tokens arriving afterward are skipped.
        if (tokenSignInRunning) return

        navigated = true

        super.selectAuthMethod(authMethod)
    }

}
