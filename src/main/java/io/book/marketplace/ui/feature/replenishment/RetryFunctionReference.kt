/*
 * Implementing the function type lets the retry action be handed out as a plain () -> Unit
 * callback. Each call branches on the view model's current error source and clears the error
 * before redoing that work.
 */
package io.book.marketplace.ui.feature.replenishment

import androidx.lifecycle.viewModelScope
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.launch

/**
 * Retry handler for the initial data-load error; if purchase validation failed,
 * re-run verification instead.
 */
internal class RetryFunctionReference(private val viewModel: ReplenishmentViewModel) : () -> Unit {
    override fun invoke() {
        // When no error is set, the call returns without changing anything.
        when (viewModel.currentState.error ?: return) {
            ReplenishmentViewModel.ReplenishmentErrorSource.VALIDATE_PURCHASE -> {
                viewModel.reduceState { copy(error = null, errorEvent = null) }
                viewModel.viewModelScope.launch { viewModel.reportPurchaseErrors() }
            }
            ReplenishmentViewModel.ReplenishmentErrorSource.INITIALIZATION -> {
                // The package list is emptied and loading is set to non-blocking before the reload
                // starts.
                viewModel.reduceState { copy(loading = ExecutionMode.NON_BLOCKING, packages = emptyList(), error = null, errorEvent = null) }
                viewModel.loadInitialInfo()
            }
        }
    }
}
