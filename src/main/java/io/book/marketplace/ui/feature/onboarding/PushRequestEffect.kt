/*
 * Only when enabled, opens the push request through the callback and dispatches MediaSourceAction.
 */
package io.book.marketplace.ui.feature.onboarding

internal fun PushRequestEffect(
    enabled: Boolean,
    openPushRequest: () -> Unit,
    viewModel: OnboardingViewModel
) {
    if (enabled) {
        openPushRequest.invoke()
        viewModel.handleAction(OnboardingAction.MediaSourceAction)
    }
}
