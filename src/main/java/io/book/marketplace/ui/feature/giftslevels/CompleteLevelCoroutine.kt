package io.book.marketplace.ui.feature.giftslevels

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.ui.common.ExecutionMode

class CompleteLevelCoroutine(
    private val viewModel: GiftsLevelsViewModel,
    private val currentLevel: CurrentLevel
) {

    /**
     * Runs in BLOCKING mode; the server completes the level and pays its reward, then the dialog
     * shows the level passed in. Failure leaves showRewardDialog untouched.
     */
    suspend operator fun invoke() {
        viewModel.reduceState { copy(loadingType = ExecutionMode.BLOCKING) }
        runCatching { viewModel.giftsRepository.claimLevelGift(currentLevel.id) }
            .onSuccess {
                viewModel.reduceState { copy(loadingType = null, showRewardDialog = currentLevel) }
            }
            .onFailure {
                viewModel.reduceState { copy(loadingType = null, isError = true) }
            }
    }

}
