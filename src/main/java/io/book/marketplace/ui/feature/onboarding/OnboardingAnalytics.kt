/*
 * Maps each onboarding step to the fixed event name reported through the held AnalyticsManager.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep
import io.book.marketplace.ui.feature.onboarding.OnboardingState.OnboardingStep.*

class OnboardingAnalytics(
    internal val analyticsManager: AnalyticsManager
) {
    // The when has no else branch, so a new step type will not compile until it gets a name here.
    // Names follow the screen each step shows, so PreferencesStep reports "gender".
    internal fun OnboardingStep.toAnalyticsName(): String = when (this) {
        is FinishStep -> "books"
        PreferencesStep -> "gender"
        PushStep -> "media_source"
        ReviewStep -> "age"
        is TopicsStep -> "tag"
        is ValueStep -> "searching"
        LanguageStep -> "language"
        WelcomeStep -> "start"
    }
}
