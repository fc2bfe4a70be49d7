/*
 * Turns a Google sign-in result into a join attempt and a screen state. On success, the ID token,
 * email and profile info go to JoinUseCase; a failure or cancel updates the state flow directly. A
 * successful join reports its JoinType and the same profile info through onSuccessAuth. A failed
 * join is mapped through the executor's uiErrorMapper and sorted by the cause's error code into
 * the cancel or error state. All work runs on viewModelScope, so clearing the view model cancels
 * it.
 */
package io.book.marketplace.ui.feature.authorization.google

import androidx.lifecycle.viewModelScope
import errors.CodedError
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import app.auth.google.SignInResult
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.feature.authorization.AuthProviderScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.unwrap
import result.getError
import result.isSuccess

class AuthGoogleViewModel(
    private val joinUseCase: JoinUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    private val onSuccessAuth: (JoinType, AdditionalSignUpInfo?) -> Unit
) : ComponentViewModel() {

    private val stateFlow = MutableStateFlow(AuthProviderScreenState.DEFAULT)
    val uiState = stateFlow.asStateFlow()

    /**
     * Closing the error dialog takes the cancel transition.
     */
    fun onCloseErrorDialog() {
        stateFlow.update { it.stateAuthCancel() }
    }

    /**
     * Called from the screen's launcher callback, including the cached-account shortcut that
     * reports success before any sign-in screen appears.
     */
    fun onGoogleSignInResult(result: SignInResult) {
        viewModelScope.launch {
            when (result) {
                is SignInResult.Success -> {
                    joinWithGoogle(
                        idToken = result.token,
                        email = result.email,
                        additionalInfo = result.info
                    )
                }

                is SignInResult.Failed -> stateFlow.update { it.stateAuthError() }
                is SignInResult.Cancelled -> stateFlow.update { it.stateAuthCancel() }
            }
        }
    }

    private suspend fun joinWithGoogle(
        idToken: String,
        email: String?,
        additionalInfo: AdditionalSignUpInfo?,
    ) {
        val authPayload = AuthMethodInfo.Google(
            idToken = idToken,
            email = email,
            additionalInfo = additionalInfo
        )

        // Suspends inside viewModelScope; success is checked before unwrap, so unwrap only ever
        // sees a successful result.
        val result = joinUseCase.execute(authPayload)
        if (result.isSuccess()) {
            val type = result.unwrap()

            // The profile info passed in, not anything from the join result, goes along with the
            // join type.
            onSuccessAuth.invoke(type, additionalInfo)
        } else {
            // The not-null assertion requires a non-success result to carry an error; otherwise
            // this throws NullPointerException.
            with(result.getError()!!) {
                // Only the mapped error's cause is inspected; a cause that is not a CodedError
                // yields a null code and falls through to the error state.
                val error = useCaseExecutor.uiErrorMapper.map(this)
                // Code 3 means the sign-in was cancelled
                when ((error.cause as? CodedError)?.code) {
                    3 -> stateFlow.update { it.stateAuthCancel() }
                    else -> stateFlow.update { it.stateAuthError() }
                }
            }
        }
    }
}
