/*
 * Requests one daily reading gift by id under a non-blocking loader. On success it reloads the
 * gifts config, clears loading, logs the bonus and publishes an in-app notification. On failure it
 * clears loading and flags an error.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel

internal class RequestDailyReadingGiftContinuation(
    private val viewModel: GiftsViewModel,
    private val giftId: String,
    private val gift: DailyReadingGiftUiModel,
) {
    suspend operator fun invoke() {
        viewModel.reduceState { nonBlockingState(this) }

        // The result of requestGift is chained directly without runCatching, so an exception
        // thrown by the call itself propagates to the caller.
        viewModel.giftsRepository
            .requestGift(giftId)
            .onSuccess {
                viewModel.loadGiftsConfig()
                viewModel.reduceState { resetState(this) }
                // The logged coin amount comes from the UI model passed in, not from the
                // repository response.
                viewModel.analyticsManager.logGetBonus(gift.rewardCoins, giftId)
                viewModel.inAppNotificationsRepository.publish(
                    InAppNotification.DailyReadingBonusReceived(gift.rewardCoins, gift.isDoubled),
                )
            }.onFailure { viewModel.reduceState { loadingState(this) } }
    }

    private companion object {
        fun nonBlockingState(state: GiftsState) = state.copy(loadingType = ExecutionMode.NON_BLOCKING)

        fun resetState(state: GiftsState) = state.copy(loadingType = null)

        fun loadingState(state: GiftsState) =
            state.copy(
                loadingType = null,
                isError = true,
            )
    }
}
