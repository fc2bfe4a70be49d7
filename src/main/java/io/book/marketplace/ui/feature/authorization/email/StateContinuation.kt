/*
 * Turns the seven flow values of the view model into an AuthEmailState and derives isLoginEnabled.
 * StateContinuation adapts combineState to the untyped seven-argument form that CombineFlow calls.
 */
package io.book.marketplace.ui.feature.authorization.email

import io.book.marketplace.ui.common.error.UiError

/**
 * isNotBlank treats whitespace-only text as blank. An email "user" with a password of three spaces
 * therefore gives isLoginEnabled false.
 */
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

/**
 * [combineState] over the untyped values [io.book.marketplace.base.utils.CombineFlow] hands on, in
 * the order of its flows.
 */
class StateContinuation : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?): Any? =
        combineState(p1 as Boolean, p2 as UiError?, p3 as String, p4 as String, p5 as String?, p6 as String?, p7 as Boolean)
}
