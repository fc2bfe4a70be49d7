package io.book.marketplace.ui.feature.onboarding

import androidx.compose.runtime.State

private fun CloseScreenEffect(
    close: () -> Unit,
    viewModel: OnboardingViewModel,
    state: State<OnboardingState>
) {
    // Runs only when closeScreen is set; close fires before StartAction.
    if (state.value.closeScreen) {
        close.invoke()
        viewModel.submitAction(OnboardingAction.StartAction)
    }
}
