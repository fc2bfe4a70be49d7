package io.book.marketplace.ui.feature.authorization.email

import androidx.lifecycle.viewModelScope
import app.navigation.LambdaDispatcher
import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.base.utils.CombineFlow
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.ui.base.ComponentViewModel
import io.book.marketplace.ui.common.UseCaseExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AuthEmailViewModel(
    val joinUseCase: JoinUseCase,
    val useCaseExecutor: UseCaseExecutor,
    val onSuccessAuth: LambdaDispatcher
) : ComponentViewModel(0) {

    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<UiError?>(null)

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")
    val closeScreen = MutableStateFlow(false)

    val emailValidationError = MutableStateFlow<String?>(null)
    val passwordValidationError = MutableStateFlow<String?>(null)

    val state = CombineFlow(
        arrayOf<Flow<*>>(
            isLoading,
            error,
            email,
            password,
            emailValidationError,
            passwordValidationError,
            closeScreen
        ),
        ::combineState
    ).stateInScope(viewModelScope, AuthEmailState.EMPTY)

}
