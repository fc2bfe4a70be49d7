/*
 * Logs the chosen language to analytics, saves it in the view model's preferences, writes its
 * mapped content language to the system data store, then advances the step.
 */
package io.book.marketplace.ui.feature.onboarding

import androidx.datastore.preferences.core.edit
import io.book.marketplace.data.feature.system.SetContentLanguageWriter
import io.book.marketplace.domain.feature.localization.model.Language

internal suspend fun SelectLanguageEffect(viewModel: OnboardingViewModel, value: Language) {
    viewModel.onboardingAnalytics.analyticsManager.logLanguageSelection(
        "onboarding",
        value
    )
    viewModel.preferences = viewModel.preferences.copy(language = value)
    // Persist the mapped content language in the system data store
    viewModel.systemRepository.dataStore.edit(
        transform = SetContentLanguageWriter(
            viewModel.systemRepository,
            viewModel.systemRepository.languageMapper.map(value)
        )
    )
    // This runs only after edit finishes, because DataStore edit suspends until the write
    // completes.
    viewModel.advanceStep()
}
