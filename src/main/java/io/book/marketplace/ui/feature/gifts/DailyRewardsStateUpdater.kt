/*
 * Builds the daily check-in and daily reading reward rows from a GiftsConfig and writes them, with
 * the reset time and community gifts, into a copy of the incoming state. Because it has the shape
 * of a (GiftsState) -> GiftsState transform, it can be passed wherever such a reducer is expected.
 */
package io.book.marketplace.ui.feature.gifts

import io.book.marketplace.domain.feature.gifts.model.GiftsConfig
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel

class DailyRewardsStateUpdater(
    val dailyRewardsResetAt: Long?,
    val viewModel: GiftsViewModel,
    val config: GiftsConfig,
) : (GiftsState) -> GiftsState {
    override fun invoke(state: GiftsState): GiftsState {
        val checkin = config.dailyCheckinGiftConfig
        // The last gift of a row uses a different drawable than the others.
        val dailyCheckinGifts = (1..7).map { day ->
            DailyCheckinGiftUiModel(
                dayCount = day,
                reward = checkin.bonuses[day - 1],
                imageRes = if (day == 7) 2131165509 else 2131165508,
                isLast = day == 7,
                isReceived = day <= checkin.consecutiveDays,
                isCurrentDay = checkin.consecutiveDays + (if (checkin.isDailyBonusAvailable) 1 else 0) == day,
            )
        }
        // Reading gifts keep the config order. A received gift gets no image, and only the final
        // index is flagged isLast and gets the other image value.
        val coinsGifts = config.dailyReadingGifts.mapIndexed { index, gift ->
            DailyReadingGiftUiModel(
                id = gift.id,
                rewardCoins = gift.coins,
                currentMinutes = gift.current,
                goalMinutes = gift.minutes,
                status = gift.state,
                imageRes = if (gift.state.isReceived) null else {
                    if (index == config.dailyReadingGifts.size - 1) 2131165509 else 2131165508
                },
                isLast = index == config.dailyReadingGifts.size - 1,
                isDoubled = gift.isDoubled,
            )
        }
        // Only these four fields change, so the loading, dialog and error fields pass through
        // untouched.
        return state.copy(
            dailyRewardsResetAt = dailyRewardsResetAt,
            dailyCheckinGifts = dailyCheckinGifts,
            dailyReadingGifts = coinsGifts,
            communityGifts = config.communityGifts,
        )
    }
}
