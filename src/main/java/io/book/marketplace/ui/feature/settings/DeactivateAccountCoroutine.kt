/*
 * Runs account deactivation through the view model's use case. It marks the state busy before the
 * call and clears the busy flag after either result.
 */
package io.book.marketplace.ui.feature.settings

import io.book.marketplace.domain.base.NoParam
import result.Result

class DeactivateAccountCoroutine(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.reduceState(::setLoading)

        // Success only records the click_deactivate analytics event. Failure sets showErrorDialog
        // through setDeactivated, and the busy flag stays true until the final reduceState.
        when (viewModel.deactivateAccountUseCase.execute(NoParam)) {
            is Result.Success<*> -> {
                viewModel.analyticsManager.trackEvent(
                    name = "click_deactivate",
                    page = "settings",
                )
            }
            is Result.Failure -> {
                viewModel.reduceState(::setDeactivated)
            }
        }

        viewModel.reduceState(::clearLoading)
    }

    /**
     * Each helper returns a copy of the state with one flag changed and is passed to reduceState
     * as a reducer.
     */
    companion object {
        private fun setLoading(state: SettingsState) = state.copy(
            isPerformingAction = true
        )

        private fun setDeactivated(state: SettingsState) = state.copy(
            showErrorDialog = true
        )

        private fun clearLoading(state: SettingsState) = state.copy(
            isPerformingAction = false
        )
    }
}
