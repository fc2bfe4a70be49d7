package io.book.marketplace.ui.feature.giftslevels

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.ui.common.ExecutionMode

class CompleteLevelCoroutine(
    private val viewModel: GiftsLevelsViewModel,
    private val currentLevel: CurrentLevel
) {

    /**
     * Runs in BLOCKING mode; on success the dialog gets the level passed in, not the fetched
     * value, and failure leaves showRewardDialog untouched.
     */
    suspend operator fun invoke() {
        viewModel.reduceState { copy(loadingType = ExecutionMode.BLOCKING) }
        viewModel.giftsRepository.getCurrentLevel()
            .onSuccess {
                viewModel.reduceState { copy(loadingType = null, showRewardDialog = currentLevel) }
            }
            .onFailure {
                viewModel.reduceState { copy(loadingType = null, isError = true) }
            }
    }

}
