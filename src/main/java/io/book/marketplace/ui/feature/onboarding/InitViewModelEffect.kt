package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.data.feature.system.OnboardingShownWriter

/**
 * Records that onboarding was shown, so warm-up does not open it again.
 */
internal suspend fun InitViewModelEffect(viewModel: OnboardingViewModel) {
    OnboardingShownWriter(viewModel.systemRepository)()
}
