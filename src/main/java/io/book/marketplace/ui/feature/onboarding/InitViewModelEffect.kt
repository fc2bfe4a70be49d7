package io.book.marketplace.ui.feature.onboarding

/**
 * Clears stored book details through the view model's system repository.
 */
private suspend fun InitViewModelEffect(viewModel: OnboardingViewModel) {
    viewModel.systemRepository.clearBookDetails()
}
