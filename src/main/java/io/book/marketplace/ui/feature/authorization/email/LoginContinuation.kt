/*
 * Tries one email sign-in with the email and password current at call time, and writes the outcome
 * into the view model's flows.
 */
package io.book.marketplace.ui.feature.authorization.email

import result.exceptionOf
import result.isSuccess
import result.unwrap
import errors.CodedError
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo

internal suspend fun AuthEmailViewModel.login() {

    val uiExecutor = useCaseExecutor
    val authInfo = AuthMethodInfo.Email(
        email.value,
        password.value
    )
    val onAuth = onSuccessAuth

    val authResult = joinUseCase.execute(authInfo)

    if (authResult.isSuccess()) {
        // On success, the unwrapped result goes to onSuccessAuth with null as the extra sign-up
        // info.
        onAuth.invoke(authResult.unwrap(), null)
    } else {
        val uiError = uiExecutor.uiErrorMapper.map(
            authResult.exceptionOf()!!
        )
        val uiErrorType = uiError.cause

        // Coded errors go to the matching field or close the screen; anything else is a general error.
        with(uiError) {
            if (uiErrorType is CodedError)
                // For example, a cause with code 4 fills only passwordValidationError with the
                // mapped message and leaves error unchanged.
                when (uiErrorType.code) {
                    1 -> emailValidationError.value = message
                    3 -> closeScreen.value = true
                    4 -> passwordValidationError.value = message
                    else -> error.value = uiError
                }
            else error.value = uiError
        }
    }
    // This runs after both branches, so the isLoading set by onLogin is cleared whatever the
    // outcome.
    isLoading.value = false
}
