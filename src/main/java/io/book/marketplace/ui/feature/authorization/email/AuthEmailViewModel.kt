/*
 * Keeps each field of the email sign-in screen in its own MutableStateFlow and merges them into
 * one AuthEmailState stream. Editing a field stores the text and clears that field's validation
 * error. onLogin raises isLoading and starts login in viewModelScope, which writes errors or
 * closeScreen back into these flows and then clears isLoading. The merged state starts as
 * AuthEmailState.EMPTY.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.base.utils.CombineFlow
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.JoinType
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AuthEmailViewModel(
    val joinUseCase: JoinUseCase,
    val useCaseExecutor: UseCaseExecutor,
    val onSuccessAuth: (JoinType, AdditionalSignUpInfo?) -> Unit
) : ComponentViewModel() {

    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<UiError?>(null)

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")
    val closeScreen = MutableStateFlow(false)

    val emailValidationError = MutableStateFlow<String?>(null)
    val passwordValidationError = MutableStateFlow<String?>(null)

    /**
     * The array order must match the casts in StateContinuation, which expect Boolean, UiError?,
     * String, String, String?, String?, Boolean in that order. Swapping email and isLoading, for
     * example, would fail the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    val state = CombineFlow(
        arrayOf<Flow<Any?>>(
            isLoading,
            error,
            email,
            password,
            emailValidationError,
            passwordValidationError,
            closeScreen
        ),
        StateContinuation()
    ).stateInScope(viewModelScope, AuthEmailState.EMPTY) as StateFlow<AuthEmailState>

    fun onEmailChanged(value: String) {
        email.value = value
        emailValidationError.value = null
    }

    fun onPasswordChanged(value: String) {
        password.value = value
        passwordValidationError.value = null
    }

    fun onLogin() {
        isLoading.value = true
        viewModelScope.launch { login() }
    }

    fun onErrorDialogClose() {
        error.value = null
    }

}
