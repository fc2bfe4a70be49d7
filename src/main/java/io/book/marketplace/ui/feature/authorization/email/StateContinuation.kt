package io.book.marketplace.ui.feature.authorization.email

import io.book.marketplace.ui.common.error.UiError

fun combineState(
    isLoading: Boolean,
    error: UiError?,
    email: String,
    password: String,
    emailValidationError: String?,
    passwordValidationError: String?,
    closeScreen: Boolean
) = AuthEmailState(
    isLoading = isLoading,
    error = error,
    email = email,
    password = password,
    emailValidationError = emailValidationError,
    passwordValidationError = passwordValidationError,
    isLoginEnabled = email.isNotBlank() && password.isNotBlank(),
    closeScreen = closeScreen
)
