package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import functions.ComposeLambda3

/**
 * Daily check-in gifts.
 */
internal class DailyCheckinItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) : ComposeLambda3 {

    /**
     * Passes the reset time and subscription flag with the model; actions go straight to the
     * callback given at construction.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        DailyCheckinGifts(
            model = state.dailyCheckinGifts,
            dailyRewardsResetAt = state.dailyRewardsResetAt,
            hasSubscription = state.hasSubscription,
            onAction = onAction,
            composer = composer,
            changed = 0,
        )
}
