/*
 * Claims the daily check-in bonus under a non-blocking loader. On success it reloads the gifts
 * config and opens the reward dialog for the reward passed in; on failure it sets isError.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel

internal class RequestDailyRewardContinuation(
    private val viewModel: GiftsViewModel,
    private val nextReward: DailyCheckinGiftUiModel,
) {
    suspend operator fun invoke() {
        viewModel.reduceState { nonBlockingState(this) }
        runCatching { viewModel.giftsRepository.claimDailyBonus() }
            .onSuccess {
                viewModel.loadGiftsConfig()
                viewModel.reduceState { withNextReward(nextReward, this) }
            }.onFailure { viewModel.reduceState { loadingState(this) } }
        // This runs after either branch and resets loadingType to null, because loadingState
        // itself leaves loadingType unchanged.
        viewModel.reduceState { clearState(this) }
    }

    private companion object {
        fun nonBlockingState(state: GiftsState) = state.copy(loadingType = ExecutionMode.NON_BLOCKING)

        fun loadingState(state: GiftsState) =
            state.copy(
                isError = true,
            )

        fun clearState(state: GiftsState) = state.copy(loadingType = null)

        fun withNextReward(
            model: DailyCheckinGiftUiModel,
            state: GiftsState,
        ) = state.copy(showDailyRewardDialog = model)
    }
}
