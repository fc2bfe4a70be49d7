/*
 * Reads whether sharing onboarding should show and stores the answer in showShareOnboarding.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.lifecycle.viewModelScope
import io.book.marketplace.data.feature.system.ShouldShowSharingOnboardingCheck

internal suspend fun BookDetailsViewModel.updateShowShareOnboarding() {
    // A failed or null result falls back to false, which keeps the onboarding hidden.
    val showShareOnboard = ShouldShowSharingOnboardingCheck(systemRepository)(viewModelScope).getOrNull() ?: false
    reduceState {
        copy(
            showShareOnboarding = showShareOnboard,
        )
    }
}
