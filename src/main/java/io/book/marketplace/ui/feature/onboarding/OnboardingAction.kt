/*
 * Defines the closed set of events that the onboarding UI passes to
 * OnboardingViewModel.handleAction. Actions without a payload are data objects. Selections carry
 * their chosen value: a Language, Gender, AgeRange, MediaSource, TagSelection or BookId.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.domain.feature.onboarding.model.AgeRange
import io.book.marketplace.domain.feature.onboarding.model.Gender
import io.book.marketplace.domain.feature.onboarding.model.MediaSource

/**
 * Because the interface is sealed, any exhaustive when over actions must be updated whenever a
 * subtype is added.
 */
sealed interface OnboardingAction {
    data object StartAction : OnboardingAction
    data object AgeAction : OnboardingAction
    data object MediaSourceAction : OnboardingAction
    data class LanguageAction(val value: Language) : OnboardingAction
    data object DismissAction : OnboardingAction
    data object ContinueAction : OnboardingAction
    data object BooksAction : OnboardingAction
    data class GenderAction(val value: Gender) : OnboardingAction
    data class AgeRangeAction(val value: AgeRange) : OnboardingAction
    data object SearchAction : OnboardingAction
    data object RetryAction : OnboardingAction
    data class MediaSourceSelectedAction(val value: MediaSource) : OnboardingAction
    data class TagAction(val tag: TagSelection) : OnboardingAction
    data class BookAction(val bookId: BookId) : OnboardingAction

    // Sent once when the onboarding content enters the composition
    data object ScreenShownAction : OnboardingAction
}
