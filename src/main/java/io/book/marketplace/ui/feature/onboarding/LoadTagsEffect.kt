/*
 * Fetches tags from the onboarding repository and reduces the view model state; on success it
 * stores the tags, clears loading and moves to LanguageStep, and on failure it clears loading and
 * sets isError.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.domain.feature.booktag.model.BookTag

internal suspend fun LoadTagsEffect(viewModel: OnboardingViewModel) {
    val tags = viewModel.onboardingRepository.getTags()

    if (tags.exceptionOrNull() == null) {
        viewModel.reduceState { withTags(tags.getOrThrow()) }
    } else {
        viewModel.reduceState { withError() }
    }
}

private fun OnboardingState.withTags(tags: List<BookTag>): OnboardingState {
    return copy(
        isLoading = false,
        tags = tags,
        step = OnboardingState.OnboardingStep.LanguageStep
    )
}

private fun OnboardingState.withError(): OnboardingState {
    return copy(isLoading = false, isError = true)
}
