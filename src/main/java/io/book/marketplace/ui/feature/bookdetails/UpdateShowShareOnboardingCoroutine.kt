package io.book.marketplace.ui.feature.bookdetails

internal suspend fun BookDetailsViewModel.updateShowShareOnboarding() {
    // A failed fetch falls back to false, which hides the share onboarding.
    val showShareOnboard = systemRepository.fetchContentLanguage().getOrNull() ?: false
    reduceState {
        it.copy(
            showShareOnboarding = showShareOnboard,
        )
    }
}
