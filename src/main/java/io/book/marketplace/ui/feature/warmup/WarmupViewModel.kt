package io.book.marketplace.ui.feature.warmup

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.config.ConfigRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.onboarding.ShouldShowOnboardingUseCase
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.launch
import core.Logger
import result.valueOrNull

internal class WarmupViewModel(
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val configRepository: ConfigRepository,
    private val shouldShowOnboardingUseCase: ShouldShowOnboardingUseCase,
    private val logger: Logger
) :
    StateViewModel<WarmupState>(WarmupState.DEFAULT) {
    init {
        // Progress is raised before the async check, so loading shows until a navigation flag is
        // set.
        reduceState { copy(progress = true) }
        // viewModelScope cancels the check if the ViewModel is cleared first.
        viewModelScope.launch { checkOnboarding() }
    }

    // A missing or failed answer counts as "no onboarding" and leads to the main screen
    private suspend fun checkOnboarding() {
        val shouldShowOnboarding = shouldShowOnboardingUseCase.execute(NoParam).valueOrNull() ?: false
        // Exactly one navigation flag is set.
        if (shouldShowOnboarding) reduceState { copy(navigateToOnboarding = true) }
        else reduceState { copy(navigateToMain = true) }
    }
}
