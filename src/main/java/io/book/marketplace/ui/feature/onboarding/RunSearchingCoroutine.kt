/*
 * Plays the progress sequence after submission: ValueStep 1, 2 and 3 with pauses of 3000, 2000 and
 * 1300 ms, 6.3 s in all. After that it either closes onboarding for some pending deep links or
 * shows FinishStep. Cancelling during a delay stops the sequence there.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.manager.deeplink.DeepLink
import kotlinx.coroutines.delay

internal suspend fun OnboardingViewModel.runSearching() {
    setStep(OnboardingState.OnboardingStep.ValueStep(1))

    delay(timeMillis = 3_000)

    setStep(OnboardingState.OnboardingStep.ValueStep(2))

    delay(timeMillis = 2_000)

    setStep(OnboardingState.OnboardingStep.ValueStep(3))

    delay(timeMillis = 1_300)

    // A pending deep link to one of these routes closes onboarding instead of showing the final step.
    val pending = deepLinksManager.pendingDeepLinkState.value
    if (pending != null) {
        when (pending.route) {
            is DeepLink.DeepLinkRoute.BookDetails,
            is DeepLink.DeepLinkRoute.Reader,
            is DeepLink.DeepLinkRoute.InviteFriendsReward,
                -> reduceState { copy(isLoading = false, closeScreen = true) }

            else -> setStep(OnboardingState.OnboardingStep.FinishStep)
        }
    } else {
        setStep(OnboardingState.OnboardingStep.FinishStep)
    }
}
