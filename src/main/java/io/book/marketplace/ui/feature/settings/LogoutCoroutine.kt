package io.book.marketplace.ui.feature.settings

class LogoutCoroutine(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        // The click is tracked before the state changes. isPerformingAction stays true after
        // refreshSession returns.
        viewModel.analyticsManager.trackEvent(
            eventName = "click_log_out",
            eventCategory = "settings",
        )

        viewModel.reduceState(::setLoggingOut)

        viewModel.authRepository.refreshSession()
    }

    companion object {
        private fun setLoggingOut(state: SettingsState) = state.copy(
            isPerformingAction = true
        )
    }
}
