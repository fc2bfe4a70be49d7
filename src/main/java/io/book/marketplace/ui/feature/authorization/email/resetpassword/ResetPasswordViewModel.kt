/*
 * Holds the reset-password screen state by merging three private flows and the error handler's
 * stream into one StateFlow. onEmailChanged feeds the email flow. onSendClick asks the repository
 * to send the reset email, then either passes a failure through the mapper into the error channel
 * or raises the success dialog.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.ErrorEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val authRepository: AuthRepository,
    private val uiErrorMapper: UiErrorMapper,
    private val errorEventHandler: ErrorEventHandler,
) : ComponentViewModel() {

    private val isLoading = MutableStateFlow(false)
    private val email = MutableStateFlow("")
    private val showSuccessDialog = MutableStateFlow(false)

    /**
     * combine emits only after all four sources have given a first value, and readers get EMPTY
     * until then.
     */
    val state: StateFlow<ResetPasswordScreenState> = combine(
        isLoading,
        errorEventHandler.errors,
        email,
        showSuccessDialog,
    ) { isLoading, errorEvent, currentEmail, showSuccessDialog ->
        ResetPasswordScreenState(
            isLoading = isLoading,
            errorEvent = errorEvent,
            email = currentEmail,
            isSendButtonEnabled = currentEmail.isNotBlank(),
            showSuccessDialog = showSuccessDialog,
        )
    }.stateInScope(
        scope = viewModelScope,
        initialValue = ResetPasswordScreenState.EMPTY
    )

    /**
     * Any string is stored, blank included. The isNotBlank rule in state decides whether the
     * button is enabled, so "  " leaves it off.
     */
    fun onEmailChanged(value: String) {
        email.value = value
    }

    fun onSendClick() {
        viewModelScope.launch {
            isLoading.value = true
            // The email is read once when the request starts, so edits made while it runs do not
            // change what is sent.
            authRepository.sendPasswordResetEmail(email = email.value)
                .onFailure { th ->
                    val uiError = uiErrorMapper.map(th)
                    errorEventHandler.errorChannel.send(uiError)
                }.onSuccess {
                    showSuccessDialog.value = true
                }
            // Runs after either branch, so loading ends on failure and on success.
            isLoading.value = false
        }
    }
}
