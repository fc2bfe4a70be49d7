package io.book.marketplace.ui.feature.settings

class LogoutCoroutine(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        // The click is tracked before the state changes. isPerformingAction stays true after
        // signOut returns.
        viewModel.analyticsManager.trackEvent(
            name = "click_log_out",
            page = "settings",
        )

        viewModel.reduceState(::setLoggingOut)

        viewModel.authRepository.signOut()
    }

    companion object {
        private fun setLoggingOut(state: SettingsState) = state.copy(
            isPerformingAction = true
        )
    }
}
