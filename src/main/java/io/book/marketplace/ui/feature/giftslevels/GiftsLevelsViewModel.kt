/*
 * Loads the levels config into state when the view model is built, and again on retry or after a
 * reward is collected. A click on the current level launches CompleteLevelCoroutine, which calls
 * giftsRepository and updates state through reduceState. Both paths reset loadingType to null once
 * their call finishes.
 */
package io.book.marketplace.ui.feature.giftslevels

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.launch

class GiftsLevelsViewModel(
    val giftsRepository: GiftsRepository,
    val analyticsManager: AnalyticsManager,
) : StateViewModel<GiftsLevelsState>(GiftsLevelsState.INITIAL) {

    init {
        loadLevels()
    }

    fun loadLevels() {
        viewModelScope.launch {
            // Clearing isError here means a retry hides the earlier error while the non-blocking
            // load runs.
            reduceState { copy(loadingType = ExecutionMode.NON_BLOCKING, isError = false) }
            giftsRepository.getLevelsConfig()
                .onSuccess { reduceState { copy(loadingType = null, giftsLevelsConfig = it) } }
                .onFailure { reduceState { copy(loadingType = null, isError = true) } }
        }
    }

    fun selectVariant(variant: GiftLevelVariant) {
        when (variant) {
            GiftLevelVariant.Retry -> loadLevels()
            // Does nothing while no config is loaded or the config has no current level.
            GiftLevelVariant.OnCurrentLevelClick -> currentState.giftsLevelsConfig?.currentLevel?.let { level ->
                viewModelScope.launch { CompleteLevelCoroutine(this@GiftsLevelsViewModel, level)() }
            }
            // The reward is already paid; collecting closes the dialog and shows the next level.
            GiftLevelVariant.CollectReward -> {
                reduceState { copy(showRewardDialog = null) }
                loadLevels()
            }
            else -> Unit
        }
    }

}
