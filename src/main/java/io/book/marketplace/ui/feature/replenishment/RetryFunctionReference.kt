package io.book.marketplace.ui.feature.replenishment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Retry handler for the initial data-load error; if purchase validation failed,
 * re-run verification instead.
 */
private class RetryFunctionReference(private val viewModel: ReplenishmentViewModel) : Function0<Unit> {
    override fun invoke() {
        when (viewModel.currentState.errorEvent ?: return) {
            ReplenishmentViewModel.ReplenishmentErrorSource.VALIDATE_PURCHASE -> {
                viewModel.reduceState { copy(error = null, errorEvent = null) }
                viewModel.viewModelScope.launch { viewModel.verifyPendingValidations() }
            }
            ReplenishmentViewModel.ReplenishmentErrorSource.INITIALIZATION -> {
                viewModel.reduceState { copy(isLoading = true, packages = emptyList(), error = null, errorEvent = null) }
                viewModel.loadInitialInfo()
            }
        }
    }
}
