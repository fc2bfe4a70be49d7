/*
 * When the state's closeScreen flag is set, calls close, then dispatches StartAction to the view
 * model.
 */
package io.book.marketplace.ui.feature.onboarding

import androidx.compose.runtime.State

internal fun CloseScreenEffect(
    close: () -> Any?,
    viewModel: OnboardingViewModel,
    state: State<OnboardingState>
) {
    if (state.value.closeScreen) {
        close.invoke()
        viewModel.handleAction(OnboardingAction.StartAction)
    }
}
