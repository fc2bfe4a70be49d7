/*
 * Holds the immutable onboarding screen state, which effects replace with modified copies; INITIAL
 * starts on WelcomeStep with no tags, no book and every flag false.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.booktag.model.BookTag

data class OnboardingState(
    val isLoading: Boolean,
    val isError: Boolean,
    val tags: List<BookTag>?,
    val step: OnboardingStep,
    val openBook: BookId?,
    val openPushRequest: Boolean,
    val closeScreen: Boolean
) {

    companion object {
        val INITIAL = OnboardingState(
            isLoading = false,
            isError = false,
            tags = null,
            step = OnboardingStep.WelcomeStep,
            openBook = null,
            openPushRequest = false,
            closeScreen = false
        )
    }

    /**
     * Each step has a fixed stepId from 0 to 7, and TopicsStep and ValueStep also carry data; only
     * TopicsStep has data-class equality, so two ValueStep instances with the same value are not
     * equal.
     */
    sealed class OnboardingStep(val stepId: Int) {
        object WelcomeStep : OnboardingStep(0)
        object LanguageStep : OnboardingStep(1)
        object PreferencesStep : OnboardingStep(2)
        object ReviewStep : OnboardingStep(3)
        object PushStep : OnboardingStep(4)
        data class TopicsStep(val tags: List<TagSelection>) : OnboardingStep(5)
        class ValueStep(val value: Int) : OnboardingStep(6)
        object FinishStep : OnboardingStep(7)
    }

}
