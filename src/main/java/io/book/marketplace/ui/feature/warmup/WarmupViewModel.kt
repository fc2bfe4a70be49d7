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
    val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    val configRepository: ConfigRepository,
    private val shouldShowOnboardingUseCase: ShouldShowOnboardingUseCase,
    val logger: Logger
) :
    StateViewModel<WarmupState>(WarmupState.DEFAULT) {
    init {
        submitAction(WarmupAction.Start)
    }

    fun submitAction(action: WarmupAction) {
        when (action) {
            WarmupAction.Start -> {
                // Progress is raised before the async work, so loading shows until a navigation
                // flag or the error is set.
                reduceState { copy(isLoading = true, isError = false) }
                // viewModelScope cancels the work if the ViewModel is cleared first.
                viewModelScope.launch { initWarmupCoroutine() }
            }
        }
    }

    // A missing or failed answer counts as "no onboarding" and leads to the main screen
    internal suspend fun openRequiredScreen() {
        val shouldShowOnboarding = shouldShowOnboardingUseCase.execute(NoParam).valueOrNull() ?: false
        // Exactly one navigation flag is set.
        if (shouldShowOnboarding) reduceState { copy(openOnboarding = true) }
        else reduceState { copy(openMain = true) }
    }
}
