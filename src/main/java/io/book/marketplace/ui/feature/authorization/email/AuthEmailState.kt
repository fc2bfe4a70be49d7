/*
 * Holds one immutable snapshot of the email sign-in screen, with EMPTY as the snapshot before any
 * source emits.
 */
package io.book.marketplace.ui.feature.authorization.email

import io.book.marketplace.ui.common.error.UiError

data class AuthEmailState(
    val isLoading: Boolean,
    val error: UiError?,
    val email: String,
    val password: String,
    val emailValidationError: String?,
    val passwordValidationError: String?,
    val isLoginEnabled: Boolean,
    val closeScreen: Boolean
) {
    companion object {
        /**
         * isLoginEnabled is false here, which matches what combineState derives for a blank email
         * and password.
         */
        val EMPTY = AuthEmailState(
            isLoading = false,
            error = null,
            email = "",
            password = "",
            emailValidationError = null,
            passwordValidationError = null,
            isLoginEnabled = false,
            closeScreen = false
        )
    }
}
