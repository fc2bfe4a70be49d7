/*
 * Wraps the view model as a callback that forwards each action to handleAction.
 */
package io.book.marketplace.ui.feature.onboarding

private class SubmitActionFunction(private val viewModel: OnboardingViewModel) : (OnboardingAction) -> Unit {

    override fun invoke(action: OnboardingAction) {
        viewModel.handleAction(action)
    }

}
