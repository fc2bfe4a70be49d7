/*
 * State reducer that sets openPushRequest to the value captured at construction.
 */
package io.book.marketplace.ui.feature.onboarding

private class PushRequestUpdate(private val enabled: Boolean) : (OnboardingState) -> OnboardingState {

    override fun invoke(state: OnboardingState): OnboardingState {
        return state.copy(openPushRequest = enabled)
    }

}
