/*
 * State copies used to submit preferences: loading on, then off at ValueStep 0.
 */
package io.book.marketplace.ui.feature.onboarding

internal fun OnboardingState.withLoadingStep(): OnboardingState =
    copy(isLoading = false, step = OnboardingState.OnboardingStep.ValueStep(0))

internal fun OnboardingState.withSubmitting(): OnboardingState =
    copy(isLoading = true)
