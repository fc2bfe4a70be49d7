/*
 * Claims the gift for the given level under a blocking loader. On success it reloads the gifts
 * config and opens the level reward dialog; on failure it clears loading and flags an error.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.ui.common.ExecutionMode

internal class CompleteLevelContinuation(
    private val viewModel: GiftsViewModel,
    private val currentLevel: CurrentLevel,
) {
    /**
     * Blocks the screen while the level is completed. The dialog shows the currentLevel passed in,
     * not the fetched result.
     */
    suspend operator fun invoke() {
        viewModel.reduceState { blockingState(this) }

        // runCatching turns an exception thrown by the claim into the onFailure branch, so the
        // screen is not left blocked.
        runCatching { viewModel.giftsRepository.claimLevelGift(currentLevel.id) }
            .onSuccess {
                viewModel.loadGiftsConfig()
                viewModel.reduceState { withCurrentLevel(this@CompleteLevelContinuation.currentLevel, this) }
            }.onFailure { viewModel.reduceState { markLoading(this) } }
    }

    private companion object {
        fun blockingState(state: GiftsState) = state.copy(loadingType = ExecutionMode.BLOCKING)

        fun withCurrentLevel(
            level: CurrentLevel,
            state: GiftsState,
        ) = state.copy(
            loadingType = null,
            showGiftLevelRewardDialog = level,
        )

        fun markLoading(state: GiftsState) =
            state.copy(
                loadingType = null,
                isError = true,
            )
    }
}
